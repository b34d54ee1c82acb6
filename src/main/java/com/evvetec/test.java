/*
 * Lists SearchObject entries whose filterWall field equals "all", oldest first and five per page,
 * through ParseSearchAdapter. Tapping a row stores that item's name and logs it.
 */
package com.evvetec;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.evvetec.adapter.ParseSearchAdapter;
import com.evvetec.adapter.SearchObject;

public class test extends ListActivity{

	private ParseQueryAdapter<SearchObject> mainAdapter;

	private String selectedObjectId;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering the subclass lets the query built on SearchObject.class return SearchObject
		// instances.
		ParseObject.registerSubclass(SearchObject.class);
		getListView().setDividerHeight(0);
		getListView().setDivider(null);
		getListView().setBackgroundResource(R.drawable.background);
		mainAdapter = new ParseSearchAdapter(this, new ParseQueryAdapter.QueryFactory<SearchObject>() {
			@Override
			public ParseQuery<SearchObject> create() {
				ParseQuery<SearchObject> query = ParseQuery.getQuery(SearchObject.class);
				query.whereEqualTo("filterWall","all");
				query.addAscendingOrder("createdAt");
				// CACHE_ELSE_NETWORK uses a cached result when one exists and goes to the network
				// only when it does not.
				query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);
				return query;
			}
		});



		// After each page of five objects, the adapter can append its "Load More..." row to fetch
		// the next page.
		mainAdapter.setObjectsPerPage(5);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the objects the adapter has loaded so far.
				SearchObject item = mainAdapter.getItem(position);
				selectedObjectId = item.getName();
				Log.d("############", "Items "+selectedObjectId);
			}
		});

		setListAdapter(mainAdapter);
	}

}
