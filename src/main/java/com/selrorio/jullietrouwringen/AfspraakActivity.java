/*
 * Collects a name, email address and remarks for an appointment request and posts them to a web
 * server. Pressing the send button opens a confirmation dialog. Confirming runs sendForm on a
 * background task, and its boolean result decides the outcome: on success a toast is shown and the
 * screen closes, and on failure a toast is shown and the form stays in place. sendForm reads the
 * three text fields each time it runs, so the text present when the task runs is what gets sent.
 */
package com.selrorio.jullietrouwringen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AfspraakActivity extends Activity implements View.OnClickListener {
	
	Button verstuurButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_afspraak);
		verstuurButton = (Button) findViewById(R.id.afspraakverstuurbutton);
		verstuurButton.setOnClickListener(this);
	}
	
	/**
	 * Posts the fields as a URL-encoded form with the keys name, email and other. It returns true
	 * only when the server answers with status 200; any other status, an encoding error or an I/O
	 * failure all give false. It blocks on the network, so it must run off the UI thread, as the
	 * dialog's task does.
	 */
	public boolean sendForm() {
		EditText naam = (EditText) findViewById(R.id.afspraaknaam);
		EditText email = (EditText) findViewById(R.id.afspraakemail);
		EditText opmerkingen = (EditText) findViewById(R.id.afspraakopmerkingen);
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("http://push-server.example/jullieTrouwringenPush/email.php");
		try {
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(3);
			nameValuePair.add(new BasicNameValuePair("name", naam.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("email", email.getText().toString()));
			nameValuePair.add(new BasicNameValuePair("other", opmerkingen.getText().toString()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}
		
		try {
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				return true;
			} else {
				return false;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path out of the second try, including the returns inside it, so the
			// client's connections are released whether the post succeeded, got a non-200 answer
			// or threw.
			httpclient.getConnectionManager().shutdown();
		}
		
		// Reached only when execute threw one of the two caught exceptions.
		return false;
	}

	@Override
	public void onClick(View v) {
		// The send button is the only view onCreate wires to this listener, and this check ties
		// the dialog to that button.
		if (v == verstuurButton) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle("Verstuur afspraak");
	        alertDialogBuilder.setMessage("Weet u zeker dat u dit formulier wilt verzenden?");
	        alertDialogBuilder.setPositiveButton("Verstuur", new DialogInterface.OnClickListener() {
	            public void onClick(final DialogInterface dialog,int id) {
	            	// The form is posted off the UI thread. The screen closes only on success. On
	            	// failure it stays open with the entered text, so the user can send again.
	            	new AsyncTask<Void, Void, Boolean>() {
	            		@Override
	            		protected Boolean doInBackground(Void... params) {
	            			return sendForm();
	            		}

	            		@Override
	            		protected void onPostExecute(Boolean check) {
			    			if (check) {
			    				Toast toast = Toast.makeText(getBaseContext(), "Formulier verzonden", Toast.LENGTH_SHORT);
			    				toast.show();
			    				dialog.dismiss();
			    				finish();
			    			} else {
			    				Toast toast = Toast.makeText(getBaseContext(), "Formulier verzenden mislukt", Toast.LENGTH_SHORT);
			    				toast.show();
			    				dialog.dismiss();
			    			}
	            		}
	            	}.execute();
	            }
	        });
	        // Cancelling only closes the dialog; nothing is sent and the form keeps its text.
	        alertDialogBuilder.setNegativeButton("Sluit", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
	            }
	        });
	        AlertDialog alert = alertDialogBuilder.create();
	        alert.show();
		}
	}
	
}
