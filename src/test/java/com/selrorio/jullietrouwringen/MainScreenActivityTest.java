/*
 * Robolectric tests that click the start screen's and the about screen's buttons and check which
 * intent each one starts. nextStarted clicks, runs what the click posted to the main looper, then
 * takes the next recorded start, or null when nothing was started.
 */
package com.selrorio.jullietrouwringen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {

	static Intent nextStarted(Activity activity, int button) {
		activity.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void buttonsAndCollectionMenuOpenTheirScreens() {
		MainScreenActivity main = Robolectric.setupActivity(MainScreenActivity.class);
		RoboMenu options = new RoboMenu(main);
		main.onCreateOptionsMenu(options);
		// The options menu is only inflated and its title read; no item is selected.
		assertEquals("Instellingen", options.findItem(R.id.menu_settings).getTitle());
		assertEquals(FavorietenActivity.class.getName(), nextStarted(main, R.id.favorietenbutton).getComponent().getClassName());
		assertEquals(AfspraakActivity.class.getName(), nextStarted(main, R.id.afspraakbutton).getComponent().getClassName());
		assertEquals(OverActivity.class.getName(), nextStarted(main, R.id.overbutton).getComponent().getClassName());

		// The collection button starts nothing by itself; it opens a list dialog of categories,
		// which must hold 7 entries.
		assertNull(nextStarted(main, R.id.collectiebutton));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(7, menu.getListView().getCount());
		// Entry 4 must map to the category "witgoud"; reordering the list would fail this check.
		shadowOf(menu).clickOnItem(4);
		Intent collectie = shadowOf(main).getNextStartedActivity();
		assertEquals(CollectieActivity.class.getName(), collectie.getComponent().getClassName());
		assertEquals("witgoud", collectie.getStringExtra("category"));

		nextStarted(main, R.id.collectiebutton);
		// Entry 6, the last one, starts no activity; the earlier start was already taken, so null
		// here means this click started nothing.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void overButtonsViewTheirAddresses() {
		OverActivity over = Robolectric.setupActivity(OverActivity.class);
		int[] buttons = {R.id.facebookbutton, R.id.twitterbutton, R.id.websitebutton};
		String[] addresses = {"https://www.facebook.com/example.page", "https://twitter.com/examplepage", "http://shop.example"};
		// Each button must fire ACTION_VIEW with its own address, compared as parsed Uris.
		for (int i = 0; i < buttons.length; i++) {
			Intent view = nextStarted(over, buttons[i]);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(Uri.parse(addresses[i]), view.getData());
		}
	}

}
