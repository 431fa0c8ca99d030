/*
 * Supplies thumbnail images to a grid for the rings saved as favorites. The favorites live in
 * shared preferences as one comma-separated string of ids such as "bicolor3,witgoud12". getCount
 * reads and splits that string, and getView uses the resulting array to build each drawable name,
 * e.g. "witgoud12_thumb".
 */
package com.selrorio.jullietrouwringen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Adapter class which handles the formatting of the Favorites thumb grid view
 */
public class FavorietenAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Filled only by getCount, while getView indexes it, so getCount must run before any view is
	 * requested.
	 */
	String[] favorieten;
	
	public FavorietenAdapter(Context c) {
		context = c;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Read fresh on every call, so favorites changed on another screen appear the next time
		// the grid asks for its count.
		SharedPreferences keyValues = context.getSharedPreferences("favorieten", Context.MODE_PRIVATE);
		String fav = keyValues.getString("favorieten", "");
		// An empty string means no favorites: the count stays 0 and the array keeps its previous
		// contents.
		if (!fav.equals("")) {
			favorieten = fav.split(",");
			count = favorieten.length;
		}
		return count;
	}

	@Override
	public Object getItem(int index) {
		return "test";
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		ImageView imageView;
		Context context = parent.getContext();
        Resources res;
        int resid;
		if (view != null) {
			imageView = (ImageView)view;
			res = context.getResources();
            resid = res.getIdentifier("drawable/" + favorieten[index] + "_thumb", "drawable", context.getPackageName());
            imageView.setImageResource(resid);
		} else {
			LayoutInflater inflater = LayoutInflater.from(context);
			imageView = (ImageView)inflater.inflate(R.layout.favorieten_item, null);
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			// Uses the same sizing as the collection grid: a square a third of the screen width
			// minus 5 pixels across.
			imageView.setLayoutParams(new AbsListView.LayoutParams(width / 3 - 5, width / 3 - 5));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        res = context.getResources();
            resid = res.getIdentifier("drawable/" + favorieten[index] + "_thumb", "drawable", context.getPackageName());
            imageView.setImageResource(resid);
		}
		
		return imageView;
	}

}
