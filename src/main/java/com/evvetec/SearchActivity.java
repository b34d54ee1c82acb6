/*
 * Shows a paged list of Parse SearchObject records that have halalStatus "green" and whose
 * searchArray contains every word of the last submitted query, behind a left sliding menu. The
 * adapter's query factory reads three shared fields, canSearch, SearchStringToArray and
 * searchedSomething. The SearchView's submit handler sets those fields before it calls
 * loadObjects, so the reload sees the new words. Until a search is submitted, the factory filters
 * on a fixed keyword instead. Tapping a row opens SearchDetail with the item wrapped in a
 * ParseProxyObject, plus its id and coordinates.
 */
package com.evvetec;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SearchView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.evvetec.adapter.ParseSearchAdapter;
import com.evvetec.adapter.SearchObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends SherlockListActivity {

	private String selectedObjectId;
	private ParseQueryAdapter<SearchObject> mainAdapter;
	List<String> SearchStringToArray;
	/**
	 * Stays false until the first non-empty submit and is never set back, so every later query
	 * uses the typed words.
	 */
	Boolean canSearch = false;
	String searchedSomething;
	private SlidingMenu menu;
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.menu_search)
				.getActionView();
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(true);
		searchView.setQueryHint("Search for Keyword...");
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String searchString) {
				boolean processed = false;
				// An empty submit changes nothing and returns false, so the event is reported as
				// not handled.
				if (searchString.length() != 0) {
					canSearch = true;
					// Splits on single spaces, so "nasi lemak" becomes [nasi, lemak], and a record
					// matches only if its searchArray holds both words.
					SearchStringToArray = new ArrayList<String>(
							Arrays.asList(searchString.split(" ")));
					Log.d("######TEST######", "Search Clicked "
							+ SearchStringToArray);
					searchedSomething = searchString;
					// Must come after the fields are set, because loadObjects rebuilds the query
					// through create(), which reads them.
					mainAdapter.loadObjects();
					processed = true;
				}
				return processed;
			}

		});

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered before the adapter is built, so ParseQuery.getQuery(SearchObject.class) in
		// the factory can map results to SearchObject.
		ParseObject.registerSubclass(SearchObject.class);
		
		setTitle("Halal Directory");
		
		// configure the SlidingMenu
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		menu.setMenu(R.layout.menu_frame);
		getFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame, new SampleListFragment())
				.commit();
		
		getSupportActionBar().setIcon(R.drawable.menu2);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		getListView().setDividerHeight(0);
		getListView().setDivider(null);
		getListView().setBackgroundResource(R.drawable.background);

		// Set up our adapter
		mainAdapter = new ParseSearchAdapter(this,
				new ParseQueryAdapter.QueryFactory<SearchObject>() {
					@Override
					public ParseQuery<SearchObject> create() {
						ParseQuery<SearchObject> query = ParseQuery
								.getQuery(SearchObject.class);

						// Before any search, records must contain the fixed tag "klcc" in
						// searchArray.
						if (canSearch == false) {
							ArrayList<String> initSearch = new ArrayList<String>();
							initSearch.add("klcc");
							query.whereContainsAll("searchArray", initSearch);
							query.whereEqualTo("halalStatus", "green");
						} else {
							query.whereContainsAll("searchArray",
									SearchStringToArray);
							query.whereEqualTo("halalStatus", "green");
							
							// In search mode, every query the adapter builds also saves a
							// "restaurantSearched" object holding the raw query text, in the
							// background and without waiting for the result.
							ParseObject ko = new ParseObject("restaurantSearched");
		 					ko.put("searched", searchedSomething);
		 					ko.saveInBackground();
						}

						// Oldest records come first; the query limit and the page size set below
						// are both 10.
						query.addAscendingOrder("createdAt");
						query.setLimit(10);
						return query;
					}

				});
		mainAdapter.setObjectsPerPage(10);

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SearchObject item = mainAdapter.getItem(position);
				selectedObjectId = item.getName();
				Log.d("############", "Items " + selectedObjectId);
				ParseProxyObject ppo = new ParseProxyObject(item);
				// Each row is expected to carry a "Coordinate" geopoint; its latitude and
				// longitude are passed as separate double extras.
				ParseGeoPoint coordinate = item.getParseGeoPoint("Coordinate");

				Log.d("###GEOPOINT###", "COORDINATE "
						+ String.format("Value %.8f", coordinate.getLatitude()));

				// Start the details activity for the selected place
				Intent i = new Intent(SearchActivity.this, SearchDetail.class);
				i.putExtra("parseObject", ppo);
				i.putExtra("objectId", item.getObjectId());
				i.putExtra("latitude", coordinate.getLatitude());
				i.putExtra("longitude", coordinate.getLongitude());
				// With CLEAR_TOP and SINGLE_TOP, an existing SearchDetail in the task is reused
				// and handed this intent, instead of a second copy being stacked.
				startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	
			}
		});

		setListAdapter(mainAdapter);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;
		// Only the home button is handled, by toggling the sliding menu; any other item returns
		// false.
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			menu.toggle();
			handled = true;
			break;
		}
		return handled;

	}
}
