/*
 * Shows an about screen with three buttons, each opening a fixed web page in whatever app handles
 * viewing links.
 */
package com.selrorio.jullietrouwringen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Activity class responsible for showing the 'Over' screen
 */
public class OverActivity extends Activity implements View.OnClickListener {
	
	Button facebookButton;
	
	Button twitterButton;
	
	Button websiteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_over);
		
		facebookButton = (Button) findViewById(R.id.facebookbutton);
		facebookButton.setOnClickListener(this);
		
		twitterButton = (Button) findViewById(R.id.twitterbutton);
		twitterButton.setOnClickListener(this);
		
		websiteButton = (Button) findViewById(R.id.websitebutton);
		websiteButton.setOnClickListener(this);
	}

	/**
	 * Compares the clicked view with the stored button fields to tell which one was pressed, then
	 * hands that page address to the system with ACTION_VIEW. A click from any other view does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v == facebookButton) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page"));
			startActivity(browserIntent);
		} else if (v == twitterButton) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplepage"));
			startActivity(browserIntent);
		} else if (v == websiteButton) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.example"));
			startActivity(browserIntent);
		}
	}
	
}
