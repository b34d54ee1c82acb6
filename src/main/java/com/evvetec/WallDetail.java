/*
 * Shows one featured-wall entry. The name, restaurant name and description come from the
 * ParseProxyObject in the launching intent, and the image is looked up in the Parse "featuredWall"
 * class using the objectId extra. The image file is fetched with a progress callback that drives
 * the progress bar, and it is also loaded into the ParseImageView. When that load completes, the
 * bar is hidden by making it fully transparent. The up button returns to WallActivity.
 */
package com.evvetec;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ProgressCallback;

public class WallDetail extends Activity {


	TextView name;
	TextView company;
	TextView description;
	ParseProxyObject ppo;
	ParseImageView imageView;
	String objectId;
	ProgressBar progressBar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// The "parseObject" and "objectId" extras are both required; ppo is dereferenced at once
		// for the log line.
		ppo = (ParseProxyObject) i.getSerializableExtra("parseObject");
		objectId = i.getExtras().getString("objectId");
		Log.v("Test", String.format("Proxy object name: %s", ppo.getString("name")));

		
		setContentView(R.layout.wall_detail);

		name = (TextView)findViewById(R.id.detailNameTV);
		name.setText(ppo.getString("name"));

		company = (TextView)findViewById(R.id.companyTV);
		company.setText(ppo.getString("restaurantName"));
		
		description = (TextView)findViewById(R.id.descriptionTV);
		description.setText(ppo.getString("description"));
		progressBar = (ProgressBar)findViewById(R.id.wallDetailPB);
		
		imageView = (ParseImageView)findViewById(R.id.detailIV);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("featuredWall");
		query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
		query.getInBackground(objectId,new GetCallback<ParseObject>() {
			public void done(ParseObject object, ParseException e) {
				// If the query fails or imageFile is null, nothing is loaded and the progress bar
				// keeps its current state.
				if (e == null) {
					ParseFile photoFile = object.getParseFile("imageFile");
					if (photoFile != null) {

						// The progress callback reports 0 to 100, which setProgress takes
						// directly; this matches ProgressBar's default maximum of 100.
						photoFile.getDataInBackground(new GetDataCallback() {
							@Override
							public void done(byte[] data, ParseException e) {
								//do nothing
							}
						}, new ProgressCallback() {
							@Override
							public void done(Integer percentDone) {
								Log.i("TAG", "Updating process: " + percentDone);
								progressBar.setProgress(percentDone);
							}
						});

						imageView.setParseFile(photoFile);
						imageView.loadInBackground(new GetDataCallback() {
							@Override
							public void done(byte[] data, ParseException e) {
								// Alpha 0 hides the bar but keeps its layout space. It runs
								// whether or not the load reported an error, because e is not
								// checked.
								progressBar.setAlpha(0);
							}
						});
					}
				}
			}
		});
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go home
			Intent backIntent = new Intent(this, WallActivity.class);
			// With SINGLE_TOP, an existing WallActivity below receives this intent in onNewIntent
			// instead of being recreated.
			backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			backIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(backIntent);
		}
		return super.onOptionsItemSelected(item);

	}
}
