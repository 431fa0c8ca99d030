/*
 * Shows one ring at large size above a gallery of thumbnails from the same category. It lets the
 * user add the shown ring to favorites, or remove it when the screen was opened on the favorites.
 * The category and starting position arrive as intent extras. Selecting a gallery item sets
 * currentSelected, which the add and remove dialogs then write into the shared comma-separated
 * favorites string. Removing a ring saves the shorter list and closes the screen.
 */
package com.selrorio.jullietrouwringen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Activity class responsible for showing a detailed view of a thumb in a category
 */
public class RingActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	
	/**
	 * Either a collection key such as "witgoud" or "favorieten"; the latter changes how ids are
	 * formed, the button text and what the button does.
	 */
	String category;
	
	/**
	 * Id of the ring on screen, e.g. "witgoud12", or the entry taken from favorieten; the dialogs
	 * store or remove exactly this value.
	 */
	String currentSelected;
	
	/**
	 * Stays null unless the category is favorieten and at least one favorite is saved.
	 */
	String[] favorieten;

	ImageView ringDetailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ring);

		// The caller must supply a "category" string and a "position" int; without extras the next
		// line throws.
		Bundle extras = getIntent().getExtras();
		category = extras.getString("category");

		// Appends the category in brackets to the screen's existing title.
		setTitle(getTitle() + " (" + category + ")");

		Gallery ringGallery = (Gallery) findViewById(R.id.ringgallery);
		ringGallery.setAdapter(new RingGalleryAdapter(category, this));
        ringGallery.setOnItemSelectedListener(this);

		ringDetailView = (ImageView) findViewById(R.id.ringview);
		
		if (category.equals("favorieten")) {
			SharedPreferences keyValues = getSharedPreferences("favorieten", Context.MODE_PRIVATE);
			String fav = keyValues.getString("favorieten", "");
			if (!fav.equals("")) {
				favorieten = fav.split(",");
			}
		}
		// onItemSelected reads ringDetailView and favorieten, so they are assigned first: the
		// selection callback may come during this call.
		ringGallery.setSelection(extras.getInt("position"));

		Button favorietenButton = (Button) findViewById(R.id.favorietenbutton);
		if (category.equals("favorieten")) {
			favorietenButton.setText("Verwijder uit favorieten");
		}
		favorietenButton.setOnClickListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int index,
			long id) {
		Resources res = getResources();
		int resid;
		// On the favorites screen the index is a position in the saved list, so the id comes from
		// the array. Otherwise the id is built from category and index, e.g. witgoud and 12 give
		// "witgoud12".
		if (category.equals("favorieten")) {
			currentSelected = favorieten[index];
			// The large view uses the same _thumb drawable as the gallery cell.
			resid = res.getIdentifier("drawable/" + favorieten[index] + "_thumb",
					"drawable", getPackageName());
			ringDetailView.setImageResource(resid);
		} else {
			currentSelected = category + index;
			resid = res.getIdentifier("drawable/" + category + index + "_thumb",
					"drawable", getPackageName());
			ringDetailView.setImageResource(resid);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
	
	/**
	 * Adds currentSelected to the saved favorites unless it is already there.
	 */
	public void showAddFavoritesAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("Voeg toe aan favorieten");
		alertDialogBuilder
		        .setTitle("Ring toevoegen aan favorieten?");

		alertDialogBuilder.setPositiveButton("Voeg toe",
		        new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	SharedPreferences keyValues = getSharedPreferences("favorieten", Context.MODE_PRIVATE);
		            	String fav = keyValues.getString("favorieten", "");
		            	// Splitting an empty string yields one empty entry, which never equals a
		            	// non-empty id, so the duplicate check passes when nothing is saved yet.
		            	String[] parts = fav.split(",");
		            	for (String s: parts) {
		            		if (s.equals(currentSelected)) {
		        				Toast toast = Toast.makeText(getBaseContext(), "Deze ring staat al in uw favorieten", Toast.LENGTH_SHORT);
		        				toast.show();
		        				dialog.dismiss();
		        				return;
		            		}
		            	}
		            	// The first id is stored alone and later ones are appended after a comma,
		            	// e.g. "bicolor3" plus "witgoud12" gives "bicolor3,witgoud12".
		            	if (fav.equals("")) {
		            		fav = currentSelected;
		            	} else {
		            		fav = fav + "," + currentSelected;
		            	}
						SharedPreferences.Editor setter = keyValues.edit();
						setter.putString("favorieten", fav);
						setter.commit();
						Toast toast = Toast.makeText(getBaseContext(), "Ring toegevoegd aan uw favorieten", Toast.LENGTH_SHORT);
						toast.show();
	            		dialog.dismiss();
		            }
		        });
		alertDialogBuilder.setNegativeButton("Sluit",
		        new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.dismiss();
		            }
		        });

		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}
	
	/**
	 * Rewrites the saved list without the ring on screen, then closes the screen.
	 */
	void showRemoveFavoritesAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("Verwijder uit favorieten");
		alertDialogBuilder
		        .setTitle("Ring verwijderen uit favorieten?");

		alertDialogBuilder.setPositiveButton("Verwijder",
		        new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	String newfav = "";
		            	// With a single favorite, newfav stays empty, and storing it clears the
		            	// list.
		            	if (favorieten.length > 1) {
			            	for (int i = 0; i < favorieten.length; i++) {
			            		// This identity test finds the entry because currentSelected was
			            		// taken from this same array in onItemSelected.
			            		if (favorieten[i] != currentSelected) {
				            		newfav += favorieten[i] + ",";
			            		}
			            	}
			            	// Drops the trailing comma, e.g. "bicolor3," becomes "bicolor3".
			            	newfav = newfav.substring(0, newfav.length() - 1);
		            	}
		            	SharedPreferences keyValues = getSharedPreferences("favorieten", Context.MODE_PRIVATE);
						SharedPreferences.Editor setter = keyValues.edit();
						setter.putString("favorieten", newfav);
						setter.commit();
						Toast toast = Toast.makeText(getBaseContext(), "Ring verwijderd uit uw favorieten", Toast.LENGTH_SHORT);
						toast.show();
	            		dialog.dismiss();
	            		finish();
		            }
		        });
		alertDialogBuilder.setNegativeButton("Sluit",
		        new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.dismiss();
		            }
		        });

		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}

	@Override
	public void onClick(View v) {
		// Outside the favorites the button adds the ring; on the favorites screen, whose button
		// label was changed in onCreate, it removes it.
		if (!category.equals("favorieten"))
			showAddFavoritesAlert();
		else
			showRemoveFavoritesAlert();
	}

}
