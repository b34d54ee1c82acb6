/* Stand-in for Google Maps (not served by any registry here): keeps the camera and the markers and shows them as text. */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

	private final TextView view;
	private final UiSettings uiSettings = new UiSettings();
	private String camera = "";
	private String markers = "";

	GoogleMap(TextView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * Records the camera as text rather than moving a drawn map.
	 */
	public void moveCamera(CameraUpdate update) {
		camera = "Camera: " + update.target + " zoom " + update.zoom;
		view.setText(camera + markers);
	}

	/**
	 * Returns nothing, while Google Maps returns the added Marker.
	 */
	public void addMarker(MarkerOptions options) {
		markers += "\nMarker: " + options.getTitle() + " (" + options.getSnippet() + ") at "
				+ options.getPosition();
		view.setText(camera + markers);
	}

	/** A text map takes no gestures, so there is nothing to turn on. */
	public static class UiSettings {
		public void setZoomGesturesEnabled(boolean enabled) {
		}
	}
}
