/*
 * Posts the registration id as one form field to the shop's server and stores success in
 * GCMRegistrar's on-server flag, reporting each step through CommonUtilities.displayMessage. The
 * post blocks until the server answers, so callers run it off the UI thread.
 */
package com.selrorio.jullietrouwringen;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device's GCM id on the shop's server.
 */
public final class ServerUtilities {

	/**
	 * Posts "regId" to SERVER_URL; only HTTP 200 marks the device as registered on the server.
	 */
	static void register(Context context, String regId) {
		CommonUtilities.displayMessage(context, context.getString(R.string.server_registering));
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(CommonUtilities.SERVER_URL);
		try {
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
			nameValuePair.add(new BasicNameValuePair("regId", regId));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			HttpResponse response = httpclient.execute(httppost);
			// Any other status, such as 500, skips the return and ends in the error message with
			// the flag left unset, so the next start tries the post again.
			if (response.getStatusLine().getStatusCode() == 200) {
				GCMRegistrar.setRegisteredOnServer(context, true);
				CommonUtilities.displayMessage(context, context.getString(R.string.server_registered));
				return;
			}
		} catch (IOException e) {
			// An I/O error ends the same way as a bad status: it is logged, then the error message
			// below is shown.
			Log.e(CommonUtilities.TAG, "Failed to register on server", e);
		}
		CommonUtilities.displayMessage(context, context.getString(R.string.server_register_error));
	}

}
