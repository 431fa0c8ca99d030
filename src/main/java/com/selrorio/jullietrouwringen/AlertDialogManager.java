/*
 * Builds a dialog from the given title and message with a single OK button and shows it at once;
 * nothing is returned or kept.
 */
package com.selrorio.jullietrouwringen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message in a dialog that an OK button closes.
 */
public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = alertDialogBuilder.create();
		// show() returns straight away, so the caller carries on while the dialog stays up until
		// OK is pressed.
		alert.show();
	}

}
