/*
 * Shows one place on a Google map. It reads the proxy object and the latitude and longitude extras
 * sent by SearchDetail, centres the camera on those coordinates at zoom level 13, and adds a
 * marker whose title is the restaurant name and whose snippet is the country. When Google Play
 * services is unavailable, the library's error dialog is shown instead and no map is set up. The
 * up button returns to SearchDetail.
 */
package com.evvetec;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class SearchDetailMap  extends SherlockFragmentActivity {

	double getLat,getLng,dLat;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temp);
		Intent i = getIntent();
		ParseProxyObject ppo = (ParseProxyObject) i.getSerializableExtra("parseObject");
		getLat = i.getExtras().getDouble("latitude");
		getLng = i.getExtras().getDouble("longitude");
		// The availability check has to pass before getMap is called; its result code is also what
		// getErrorDialog uses in the else branch.
		int ok = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if(ok==ConnectionResult.SUCCESS){
			SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			GoogleMap mMap = supportMapFragment.getMap();
			mMap.getUiSettings().setZoomGesturesEnabled(true);
			LatLng markerLatLng = new LatLng(getLat, getLng);
			// Zoom 13 is applied in the same camera move that centres the map, so no animation
			// from the default view occurs.
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerLatLng, 13));
			mMap.addMarker(new MarkerOptions()
			.title(ppo.getString("restaurantName"))
			.snippet(ppo.getString("country"))
			.position(markerLatLng));
			
		}else{
			// The third argument is the request code used if the dialog starts a resolution
			// activity.
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(ok, this, 10);
			dialog.show();
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}	
	
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			Intent backIntent = new Intent(this, SearchDetail.class);
			// With SINGLE_TOP, an existing SearchDetail lower in the stack is brought back instead
			// of a new one being created.
			backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			backIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(backIntent);
			Log.d("############", "back button pressed");

		}
		return super.onOptionsItemSelected(item);

	}

}
