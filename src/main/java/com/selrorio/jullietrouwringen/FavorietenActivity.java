/*
 * Shows the stored favourite rings in a grid and, on a tap, starts RingActivity with the tapped
 * index into that stored list. The adapter is kept in a field so that onResume can reach it.
 */
package com.selrorio.jullietrouwringen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of the stored favourites; a thumbnail opens the ring detail in favourites mode.
 */
public class FavorietenActivity extends Activity implements AdapterView.OnItemClickListener {
	
	FavorietenAdapter favorietenAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorieten);
		
		favorietenAdapter = new FavorietenAdapter(this);
		GridView favorietenGrid = (GridView) findViewById(R.id.favorietengrid);
		favorietenGrid.setAdapter(favorietenAdapter);
		favorietenGrid.setOnItemClickListener(this);
	}
	
	/**
	 * A ring removed in RingActivity is gone from the stored list; the adapter re-reads it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		favorietenAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		Intent intent = new Intent(FavorietenActivity.this, RingActivity.class);
		// RingActivity treats "favorieten" as favourites mode, where its button removes the ring
		// instead of adding it, as RingScreensTest checks.
		intent.putExtra("category", "favorieten");
		intent.putExtra("position", index);
		startActivity(intent);
	}

}
