/*
 * Robolectric tests of adding a ring to favourites from a category grid and removing one from the
 * favourites grid, checked against the string stored under "favorieten". The intent each grid
 * starts is handed to a new RingActivity by hand, since Robolectric records starts but launches
 * nothing.
 */
package com.selrorio.jullietrouwringen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingScreensTest {

	/**
	 * Gives the drawable resource id that the image view was filled from, so a test can tell which
	 * ring picture is shown.
	 */
	static int shownResource(Activity activity, int imageView) {
		return shadowOf(((ImageView) activity.findViewById(imageView)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Clicks the favourites button, confirms the dialog with its positive button, lets posted work
	 * run, and returns the stored comma-separated list, or "" when nothing is stored.
	 */
	static String confirmButton(RingActivity ring) {
		ring.findViewById(R.id.favorietenbutton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ring.getSharedPreferences("favorieten", Context.MODE_PRIVATE).getString("favorieten", "");
	}

	@Test
	public void gridOpensRingThatIsAddedToFavouritesOnce() {
		Intent start = new Intent().putExtra("category", "witgoud");
		CollectieActivity collectie = Robolectric.buildActivity(CollectieActivity.class, start).setup().get();
		GridView grid = (GridView) collectie.findViewById(R.id.collectiegrid);
		assertEquals(73, grid.getCount());
		// getChildAt counts only laid-out children, so index 5 works only because the grid shows
		// at least six cells after setup.
		ImageView cell = (ImageView) grid.getChildAt(5);
		assertEquals(R.drawable.witgoud5_thumb, shadowOf(cell.getDrawable()).getCreatedFromResId());

		grid.performItemClick(cell, 5, 5);
		Intent ringIntent = shadowOf(collectie).getNextStartedActivity();
		assertEquals(RingActivity.class.getName(), ringIntent.getComponent().getClassName());
		assertEquals("witgoud", ringIntent.getStringExtra("category"));
		assertEquals(5, ringIntent.getIntExtra("position", -1));

		RingActivity ring = Robolectric.buildActivity(RingActivity.class, ringIntent).setup().get();
		// The detail screen shows the same thumbnail drawable as the grid cell, witgoud5_thumb for
		// index 5.
		assertEquals(R.drawable.witgoud5_thumb, shownResource(ring, R.id.ringview));
		assertEquals("witgoud5", confirmButton(ring));
		// A second confirm leaves the list as it was and shows a toast instead, so the same ring
		// is not stored twice.
		assertEquals("witgoud5", confirmButton(ring));
		assertEquals("Deze ring staat al in uw favorieten", ShadowToast.getTextOfLatestToast());

		// Position 6 is appended after the earlier entry with a comma, which gives
		// "witgoud5,witgoud6".
		RingActivity next = Robolectric.buildActivity(RingActivity.class, ringIntent.putExtra("position", 6)).setup().get();
		assertEquals("witgoud5,witgoud6", confirmButton(next));
	}

	@Test
	public void favouritesGridOpensRingThatIsRemoved() {
		ActivityController<FavorietenActivity> controller = Robolectric.buildActivity(FavorietenActivity.class).setup();
		GridView grid = (GridView) controller.get().findViewById(R.id.favorietengrid);
		assertEquals(0, grid.getCount());
		// The list is written straight into the preferences, and pause then resume runs the
		// activity's onResume, which makes the grid read it again.
		controller.get().getSharedPreferences("favorieten", Context.MODE_PRIVATE).edit()
				.putString("favorieten", "witgoud5,bicolor3").commit();
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, grid.getCount());

		// Index 1 is the second stored entry, bicolor3, so the ring screen must show
		// bicolor3_thumb.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent ringIntent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(RingActivity.class.getName(), ringIntent.getComponent().getClassName());
		assertEquals("favorieten", ringIntent.getStringExtra("category"));
		assertEquals(1, ringIntent.getIntExtra("position", -1));

		RingActivity ring = Robolectric.buildActivity(RingActivity.class, ringIntent).setup().get();
		assertEquals(R.drawable.bicolor3_thumb, shownResource(ring, R.id.ringview));
		assertEquals("Verwijder uit favorieten", ((Button) ring.findViewById(R.id.favorietenbutton)).getText());
		// In favourites mode, confirming removes bicolor3, leaves "witgoud5" stored and closes the
		// ring screen.
		assertEquals("witgoud5", confirmButton(ring));
		assertTrue(ring.isFinishing());

		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getCount());
	}

}
