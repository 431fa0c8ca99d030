/*
 * Holds the push-registration settings, plus the broadcast action and extra key used to hand a
 * push message to the screen that shows it.
 */
package com.selrorio.jullietrouwringen;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
	
    static final String SERVER_URL = "http://push-server.example/jullieTrouwringenPush/push/android/register.php"; 
 
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
 
    static final String TAG = "AndroidHive GCM";
 
    static final String DISPLAY_MESSAGE_ACTION =
            "com.androidhive.pushnotifications.DISPLAY_MESSAGE";
 
    static final String EXTRA_MESSAGE = "message";
	
	/**
	 * Broadcasts the message under DISPLAY_MESSAGE_ACTION; a receiver registered for that action
	 * reads it back from the EXTRA_MESSAGE extra.
	 */
	static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

}
