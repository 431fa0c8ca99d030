/*
 * Shows the rings of one category in a grid and, on a tap, starts RingActivity with that same
 * category and the tapped grid index, so the detail screen can look up the ring the thumbnail came
 * from.
 */
package com.selrorio.jullietrouwringen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of the thumbnails of one category; a thumbnail opens the ring detail at its position.
 */
public class CollectieActivity extends Activity implements AdapterView.OnItemClickListener {
	
	/**
	 * A ring category, read from the extra "category".
	 */
	String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collectie);
		
		// getExtras() is null when the starting intent carries no extras, so this activity must be
		// started with "category" set, as the start screen's category dialog does in the tests.
		category = getIntent().getExtras().getString("category");
		
		GridView collectieGrid = (GridView) findViewById(R.id.collectiegrid);
		collectieGrid.setAdapter(new CollectieAdapter(category));
		collectieGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		Intent intent = new Intent(CollectieActivity.this, RingActivity.class);
		intent.putExtra("category", category);
		intent.putExtra("position", index);
		startActivity(intent);
	}

}
