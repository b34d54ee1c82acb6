/*
 * Shows the detail screen for one search result. The text fields come from a serialized
 * ParseProxyObject passed in the launching intent, while the photo is fetched separately from the
 * Parse "restaurants" class using the objectId extra. The latitude and longitude extras are kept
 * in fields and passed on unchanged, together with the proxy object, when the map button opens
 * SearchDetailMap. The action bar's up button goes back to SearchActivity.
 */
package com.evvetec;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class SearchDetail extends SherlockActivity implements android.view.View.OnClickListener{

	TextView name;
	TextView location;
	TextView expiry;
	ParseProxyObject ppo;
	ParseImageView imageView;
	String objectId;
	Button mapButton;
	/**
	 * Coordinates read from the intent extras; Bundle.getDouble yields 0.0 for a missing key.
	 */
	double getLat, getLng;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// The proxy is read before setContentView and used by every text field below and by
		// onClick, so the launching intent must carry it under "parseObject".
		ppo = (ParseProxyObject) i.getSerializableExtra("parseObject");
		objectId = i.getExtras().getString("objectId");
		getLat = i.getExtras().getDouble("latitude");
		getLng = i.getExtras().getDouble("longitude");
		Log.v("Test", String.format("Proxy object name: %s", ppo.getString("city")));

		setContentView(R.layout.search_detail);

		name = (TextView)findViewById(R.id.SearchDetailNameTV);
		name.setText(ppo.getString("restaurantName"));
		location = (TextView)findViewById(R.id.SearchDetailLocationTV);
		String getCity = ppo.getString("city");
		String getState = ppo.getString("state");
		// An empty city shows the state alone. For example, city "" with state "IL" gives "IL",
		// while "Springfield" with "IL" gives "Springfield, IL".
		if(getCity.isEmpty()){
			location.setText(getState);	
		}else{
		location.setText(getCity+", "+getState);
		}
		expiry = (TextView)findViewById(R.id.SearchDetailExpiryDateTV);
		expiry.setText(ppo.getString("expiredDate"));
		imageView = (ParseImageView)findViewById(R.id.SearchDetailIV);
		imageView.setPlaceholder(getResources().getDrawable(R.drawable.placeholder));
		ParseQuery<ParseObject> query = ParseQuery.getQuery("restaurants");
		// CACHE_THEN_NETWORK can call done twice, first with the cached row and then with the
		// network result, so the photo may be set twice.
		query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
		query.getInBackground(objectId,new GetCallback<ParseObject>() {
			public void done(ParseObject object, ParseException e) {
				// If the query fails or the row has no photo, the placeholder set above stays
				// visible.
				if (e == null) {
					ParseFile photoFile = object.getParseFile("photo");
					if (photoFile != null) {
						imageView.setParseFile(photoFile);
						imageView.loadInBackground(new GetDataCallback() {
							@Override
							public void done(byte[] data, ParseException e) {
								// Nothing to do here.
							}
						});
					}
				}
			}
		});
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		mapButton = (Button)findViewById(R.id.SearchDetailMapButton);
		mapButton.setOnClickListener(this);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go home
			Intent backIntent = new Intent(this, SearchActivity.class);
			// CLEAR_TOP with SINGLE_TOP pops any activities above an existing SearchActivity and
			// hands this intent to that instance instead of creating a new one.
			backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			backIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(backIntent);


		}
		// The home case falls through, so the superclass result is returned for every item.
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onClick(View v) {
		// Only mapButton registers this listener, so every click opens the map with the proxy and
		// coordinates received in onCreate.
		Intent i = new Intent(SearchDetail.this, SearchDetailMap.class);
		i.putExtra("parseObject",ppo);
		i.putExtra("latitude",getLat);
		i.putExtra("longitude",getLng);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
}
