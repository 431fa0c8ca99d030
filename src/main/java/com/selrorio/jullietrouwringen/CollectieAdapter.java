/*
 * Supplies square thumbnail images for one ring category to a grid. The item count is fixed per
 * category, and each position maps to a drawable whose name is built from the category, the
 * position and "_thumb", looked up by name at run time. Cells are sized to a third of the screen
 * width.
 */
package com.selrorio.jullietrouwringen;

import android.content.Context;
import android.content.res.Resources;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class CollectieAdapter extends BaseAdapter {
	/**
	 * Category key given by the caller; it selects both the item count and the drawable name
	 * prefix.
	 */
	private String category;

	public CollectieAdapter(String c) {
		category = c;
	}

	@Override
	public int getCount() {
		// An unknown category leaves this at 0, so the grid is empty. Positions run from 0 to
		// count - 1, so each count must match the numbered drawables, e.g. 11 for
		// geelgouden0_thumb to geelgouden10_thumb.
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
		
		return count;
	}

	@Override
	public Object getItem(int index) {
		// Items carry no data here; only the views and positions are used.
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
		// A recycled cell already has its size and scale type from when it was first inflated, so
		// only the image is replaced.
		if (view != null) {
			imageView = (ImageView)view;
			res = context.getResources();
            resid = res.getIdentifier("drawable/" + category + index + "_thumb", "drawable", context.getPackageName());
            imageView.setImageResource(resid);
		} else {
			LayoutInflater inflater = LayoutInflater.from(context);
			imageView = (ImageView)inflater.inflate(R.layout.collectie_item, null);
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			res = context.getResources();
            resid = res.getIdentifier("drawable/" + category + index + "_thumb", "drawable", context.getPackageName());
            imageView.setImageResource(resid);
			// Makes a square cell of a third of the screen width minus 5 pixels, e.g. 720 / 3 - 5
			// = 235 on a display 720 pixels wide.
			imageView.setLayoutParams(new AbsListView.LayoutParams(width / 3 - 5, width / 3 - 5));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		
		return imageView;
	}

}
