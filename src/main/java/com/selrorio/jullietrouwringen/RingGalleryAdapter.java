/*
 * Feeds thumbnails to the detail screen's gallery, either for a fixed-size category or for the
 * saved favorites. For a category, the count is hard-coded and each position names a drawable such
 * as "bicolor5_thumb". For "favorieten", the count comes from splitting the comma-separated
 * favorites string in shared preferences, and getView takes its drawable names from that array.
 */
package com.selrorio.jullietrouwringen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Adapter class responsible for handling the files for the detailed view and the thumbs
 */
public class RingGalleryAdapter extends BaseAdapter {
	
	/**
	 * Takes the same keys as the collection grid, plus "favorieten".
	 */
	public String category;

	private Context context;
	
	/**
	 * Set only by getCount in favorites mode, so getView relies on getCount having run first.
	 */
	private String[] favorieten;

	public RingGalleryAdapter(String c, Context con) {
		category = c;
		context = con;
	}

	@Override
	public int getCount() {
		int count = 0;
		
		if (category.equals("bicolor"))
			count = 34;
		else if (category.equals("bijzonder"))
			count = 36;
		else if (category.equals("geelgouden"))
			count = 11;
		else if (category.equals("overig"))
			count = 92;
		else if (category.equals("solitair"))
			count = 5;
		else if (category.equals("witgoud"))
			count = 73;
		else if (category.equals("favorieten")) {
			// Read again on every count, so it reflects the latest saved list; an empty string
			// gives 0 items.
			SharedPreferences keyValues = context.getSharedPreferences("favorieten", Context.MODE_PRIVATE);
			String fav = keyValues.getString("favorieten", "");
			if (!fav.equals("")) {
				favorieten = fav.split(",");
				count = favorieten.length;
			}
		}
		
		return count;
	}

	@Override
	public Object getItem(int index) {
		// No item object is exposed; only views and positions are used.
		return null;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		Context context = parent.getContext();
		ImageView imageView;
		// Reuses the old view only when it is an ImageView, and otherwise inflates a fresh one; in
		// both cases the image is set below.
		if (view instanceof ImageView) {
			imageView = (ImageView)view;
		} else {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			imageView = (ImageView)inflater.inflate(R.layout.ring_thn, null);
		}

		Resources res;
		int resid;
		if (category.equals("favorieten")) {
			res = context.getResources();
			resid = res.getIdentifier("drawable/" + favorieten[index] + "_thumb",
					"drawable", context.getPackageName());
			imageView.setImageResource(resid);
		} else {
			res = context.getResources();
			resid = res.getIdentifier("drawable/" + category + index + "_thumb",
					"drawable", context.getPackageName());
			imageView.setImageResource(resid);
		}

		return imageView;
	}

}
