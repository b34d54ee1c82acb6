/*
 * Builds a ParseQueryAdapter over the featuredWall class that shows each row's name field. A tap
 * hands that row to WallDetail as a serializable copy of its string fields, plus its objectId. The
 * detail screen therefore gets the row's text without querying again.
 */
package com.evvetec;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;

/**
 * Lists the featuredWall rows by name; a tap opens WallDetail with the row.
 */
public class WallActivity extends ListActivity {

	private ParseQueryAdapter<ParseObject> wallAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter runs the featuredWall query itself and fills the list when the results
		// arrive.
		wallAdapter = new ParseQueryAdapter<ParseObject>(this, "featuredWall");
		wallAdapter.setTextKey("name");
		getListView().setBackgroundResource(R.drawable.background);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ParseObject item = wallAdapter.getItem(position);
				Intent i = new Intent(WallActivity.this, WallDetail.class);
				// Only the row's String fields travel in this copy. The objectId goes as its own
				// extra, so the detail screen can identify the row.
				i.putExtra("parseObject", new ParseProxyObject(item));
				i.putExtra("objectId", item.getObjectId());
				startActivity(i);
			}
		});
		setListAdapter(wallAdapter);
	}
}
