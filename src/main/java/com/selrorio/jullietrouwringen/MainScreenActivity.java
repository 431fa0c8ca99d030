package com.selrorio.jullietrouwringen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

/**
 * Start screen with four buttons; it also registers the device for GCM push messages.
 */
public class MainScreenActivity extends Activity implements View.OnClickListener {
	
	Button collectieButton;
	
	Button favorietenButton;
	
	Button afspraakButton;
	
	Button overButton;
	
// ----- Push -----
	// Alert dialog manager
    AlertDialogManager alert = new AlertDialogManager();
 
    // Connection detector
    ConnectionDetector cd;
 
    // Asyntask
    AsyncTask<Void, Void, Void> mRegisterTask;
	
	// broadcast receiver for receive push notification messages from GCM server
    private final BroadcastReceiver mHandleMessageReceiver =
            new BroadcastReceiver() {
        // Shows an incoming push text as a long toast, holding a wake lock only around showing it.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The key must match the one put by CommonUtilities.displayMessage.
            String newMessage = intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(getApplicationContext());
             
            // Showing received message
            Toast.makeText(getApplicationContext(), "New Message: " + newMessage, Toast.LENGTH_LONG).show();
             
            // Releasing wake lock
            WakeLocker.release();
        }
    };
// -----

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_screen);
		
		// ----- Push -----
		gcmRegister();
		// -----

		collectieButton = (Button) findViewById(R.id.collectiebutton);
		// A normal click also opens this menu, through openContextMenu in onClick.
		registerForContextMenu(collectieButton);
		collectieButton.setOnClickListener(this);

		favorietenButton = (Button) findViewById(R.id.favorietenbutton);
		favorietenButton.setOnClickListener(this);
		
		afspraakButton = (Button) findViewById(R.id.afspraakbutton);
		afspraakButton.setOnClickListener(this);
		
		overButton = (Button) findViewById(R.id.overbutton);
		overButton.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_screen, menu);
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Bekijk onze collectie");
		// All items share the button's id, so onContextItemSelected tells them apart only by
		// title. The titles here and there must stay identical.
		menu.add(0, v.getId(), 0, "Bicolor Ringen");
		menu.add(0, v.getId(), 0, "Bijzondere Ringen");
		menu.add(0, v.getId(), 0, "Geelgouden Ringen");
		menu.add(0, v.getId(), 0, "Solitair Ringen");
		menu.add(0, v.getId(), 0, "Witgouden Ringen");
		menu.add(0, v.getId(), 0, "Overige Ringen");
		menu.add(0, v.getId(), 0, "Sluit");
	}

	@Override
	public void onClick(View v) {
		if (v == collectieButton) {
			openContextMenu(v);
		} else if (v == favorietenButton) {
			startActivity(new Intent(MainScreenActivity.this, FavorietenActivity.class));
		} else if (v == afspraakButton) {
			startActivity(new Intent(MainScreenActivity.this, AfspraakActivity.class));
		} else if (v == overButton) {
			startActivity(new Intent(MainScreenActivity.this, OverActivity.class));
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Each title maps to the category string used for drawable names and counts. "Sluit"
		// returns without starting anything.
		Intent intent = new Intent(MainScreenActivity.this, CollectieActivity.class);
		if (item.getTitle().toString().equals("Bicolor Ringen")) {
			intent.putExtra("category", "bicolor");
		} else if (item.getTitle().toString().equals("Bijzondere Ringen")) {
			intent.putExtra("category", "bijzonder");
		} else if (item.getTitle().toString().equals("Geelgouden Ringen")) {
			intent.putExtra("category", "geelgouden");
		} else if (item.getTitle().toString().equals("Solitair Ringen")) {
			intent.putExtra("category", "solitair");
		} else if (item.getTitle().toString().equals("Witgouden Ringen")) {
			intent.putExtra("category", "witgoud");
		} else if (item.getTitle().toString().equals("Overige Ringen")) {
			intent.putExtra("category", "overig");
		} else if (item.getTitle().toString().equals("Sluit")) {
			return true;
		}
		startActivity(intent);
		return true;
	}
	
// ----- Push -----
	@Override
	protected void onDestroy(){
	    // Stops a pending server registration so it does not run on after the activity is gone.
	    if(mRegisterTask != null) {
	        mRegisterTask.cancel(true);
	    }
	    // unregisterReceiver throws if the receiver was never registered, which happens when
	    // gcmRegister returned early without a connection; the catch covers that.
	    try {
	        unregisterReceiver(mHandleMessageReceiver);
	        GCMRegistrar.onDestroy(this);
	    } catch (Exception e) {
	        Log.e("UnRegister Receiver Error", "> " + e.getMessage());
	    }     
	    super.onDestroy();
	}
	
	/**
	 * Without a connection it shows a dialog and returns before the receiver and GCM are set up.
	 * With an empty id it registers with GCM. Otherwise it registers on the server in the
	 * background if not done yet.
	 */
	void gcmRegister() {
		cd = new ConnectionDetector(getApplicationContext());
		 
        // Check if Internet present
        if (!cd.isConnectingToInternet()) {
            // Internet Connection is not present
            alert.showAlertDialog(MainScreenActivity.this, "Internet Connection Error", "Please connect to working Internet connection", false);
             
            return;
        }
         
        // Make sure the device has the proper dependencies.
        GCMRegistrar.checkDevice(this);

        // Make sure the manifest was properly set.
        GCMRegistrar.checkManifest(this);
        
        // Registered only past the connection check, so onDestroy has to cope with it being
        // absent.
        registerReceiver(mHandleMessageReceiver, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));
         
        // Get GCM registration id
        final String regId = GCMRegistrar.getRegistrationId(this);
         
        // Check if regid already presents
        if (regId.equals("")) {
            // Registration is not present, register now with GCM          
            GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
        } else {
            // Device is already registered on GCM; register on our server if not done yet
            if (!GCMRegistrar.isRegisteredOnServer(this)) {
                // Try to register again, but not in the UI thread.
                // It's also necessary to cancel the thread onDestroy(),
                // hence the use of AsyncTask instead of a raw thread.
                final Context context = this;
                mRegisterTask = new AsyncTask<Void, Void, Void>() {
 
                    @Override
                    protected Void doInBackground(Void... params) {
                        // Register on our server
                        ServerUtilities.register(context, regId);
                        return null;
                    }
 
                    @Override
                    protected void onPostExecute(Void result) {
                        // Clears the field so onDestroy does not cancel a task that has already
                        // finished.
                        mRegisterTask = null;
                    }
 
                };
                 
                // execute AsyncTask
                mRegisterTask.execute(null, null, null);
            }
        }
	}
// -----

}
