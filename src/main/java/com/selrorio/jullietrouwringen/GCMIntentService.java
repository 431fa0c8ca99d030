/*
 * Handles the two GCM callbacks: a new registration id is announced and posted to the shop's
 * server, and a push message has its text shown.
 */
package com.selrorio.jullietrouwringen;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * The app's part of GCM: registers a new id on the shop's server and shows push messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	@Override
	protected void onRegistered(Context context, String regId) {
		CommonUtilities.displayMessage(context, getString(R.string.gcm_registered));
		// This is called from the service's worker thread, so the blocking post below does not
		// stall the UI.
		ServerUtilities.register(context, regId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		CommonUtilities.displayMessage(context, intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE));
	}

}
