package com.evvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Backend {

	@Before
	public void emptyBackend() throws Exception {
		// Runs before each test, so every count depends only on the rows that test creates.
		purge("restaurants", "restaurantSearched");
	}

	/**
	 * Every row gets state Selangor, country Malaysia, the same expiry date and the same GeoPoint,
	 * so only name, city, status and words vary. The words go into searchArray, and the expected
	 * search results below follow them.
	 */
	static JSONObject restaurant(String name, String city, String status, String... words) throws Exception {
		return new JSONObject().put("restaurantName", name).put("city", city).put("state", "Selangor")
				.put("country", "Malaysia").put("expiredDate", "31/12/2027").put("halalStatus", status)
				.put("searchArray", new JSONArray(words))
				.put("Coordinate", new JSONObject("{\"__type\":\"GeoPoint\",\"latitude\":3.15,\"longitude\":101.71}"));
	}

	/** The uploaded photo is 32 pixels wide, the placeholder 48. */
	static boolean showsThePhoto(View imageView) {
		// The width check tells the downloaded photo from the placeholder. The cast fails if the
		// drawable is not a bitmap.
		return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap().getWidth() == 32;
	}

	static ListView loadedList(SearchActivity activity) throws Exception {
		ListView list = activity.getListView();
		// The first page loads in the background, so the list is empty right after launch.
		waitUntil(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void defaultListShowsGreenKlccRowsOldestFirstTenAPage() throws Exception {
		// Red is left out of the default list by its status and Elsewhere by lacking klcc, so the
		// qualifying rows are Row 1 to Row 11.
		create("restaurants", restaurant("Red", "Shah Alam", "red", "klcc"));
		create("restaurants", restaurant("Elsewhere", "Shah Alam", "green", "pavilion"));
		// Row 1 has an empty city and a photo. It checks that the location falls back to the state
		// alone and that the image loads.
		create("restaurants", restaurant("Row 1", "", "green", "klcc").put("photo", file("menu2")));
		for (int i = 2; i <= 11; i++) {
			create("restaurants", restaurant("Row " + i, "Shah Alam", "green", "klcc", "nasi"));
		}
		ListView list = loadedList((SearchActivity) launch());

		// The first page holds ten rows plus a Load More row, making 11.
		assertEquals(11, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("Row 1", text(first, R.id.nameSearchTV));
		assertEquals("Selangor", text(first, R.id.nameLocationTV));
		assertEquals("Shah Alam, Selangor", text(row(list, 9), R.id.nameLocationTV));
		waitUntil(() -> showsThePhoto(first.findViewById(R.id.thumbnailSearchIV)));

		View more = row(list, 10);
		assertEquals("Load More...", text(more, R.id.nextPageTextViewId));
		// Loading the next page replaces Load More with Row 11 and adds no new Load More row,
		// because no rows remain, so the count stays 11.
		more.performClick();
		// row() rebuilds the view each time, so this wait sees the moment position 10 becomes a
		// restaurant row.
		waitUntil(() -> row(list, 10).findViewById(R.id.nameSearchTV) != null);
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("Row 11", text(row(list, 10), R.id.nameSearchTV));
	}

	@Test
	public void keywordSearchNeedsEveryWordAndLogsTheText() throws Exception {
		// Only Nasi Lemak Klcc is green with klcc, so the default list has one row. Only it and
		// Lemak Ampang are green and carry both nasi and lemak. Nasi Only lacks lemak, and Red
		// Lemak fails on status.
		create("restaurants", restaurant("Nasi Lemak Klcc", "Kuala Lumpur", "green", "klcc", "nasi", "lemak"));
		create("restaurants", restaurant("Nasi Only", "Kuala Lumpur", "green", "nasi"));
		create("restaurants", restaurant("Red Lemak", "Kuala Lumpur", "red", "nasi", "lemak"));
		create("restaurants", restaurant("Lemak Ampang", "Ampang", "green", "lemak", "nasi"));
		SearchActivity activity = (SearchActivity) launch();
		ListView list = loadedList(activity);
		Menu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

		// The listener is read by reflection so that an empty query can be submitted directly. It
		// returns false, leaves the one-row list unchanged and logs nothing.
		Field listener = SearchView.class.getDeclaredField("mOnQueryChangeListener");
		listener.setAccessible(true);
		assertFalse(((SearchView.OnQueryTextListener) listener.get(searchView)).onQueryTextSubmit(""));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(0, find("restaurantSearched").length());

		// Submitting with true runs the search; the results keep their creation order, and the
		// query text is saved as a restaurantSearched row.
		searchView.setQuery("nasi lemak", true);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("Nasi Lemak Klcc", text(row(list, 0), R.id.nameSearchTV));
		assertEquals("Lemak Ampang", text(row(list, 1), R.id.nameSearchTV));
		// The log row is saved asynchronously, so it is polled like the list.
		waitUntil(() -> find("restaurantSearched").length() == 1);
		assertEquals("nasi lemak", find("restaurantSearched").getJSONObject(0).getString("searched"));
	}

	/**
	 * Shared setup: seeds one green klcc row with a photo, launches and taps the row, and returns
	 * the started intent for building SearchDetail.
	 */
	Intent tapFirstRow() throws Exception {
		create("restaurants", restaurant("Nasi Lemak Klcc", "Kuala Lumpur", "green", "klcc")
				.put("photo", file("menu2")));
		SearchActivity activity = (SearchActivity) launch();
		ListView list = loadedList(activity);
		list.performItemClick(row(list, 0), 0, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void tappedRowOpensItsDetails() throws Exception {
		SearchDetail detail = Robolectric.buildActivity(SearchDetail.class, tapFirstRow()).setup().get();
		assertEquals("Nasi Lemak Klcc", text(detail.getWindow().getDecorView(), R.id.SearchDetailNameTV));
		// The detail location joins city and state like the list does.
		assertEquals("Kuala Lumpur, Selangor", text(detail.getWindow().getDecorView(), R.id.SearchDetailLocationTV));
		assertEquals("31/12/2027", text(detail.getWindow().getDecorView(), R.id.SearchDetailExpiryDateTV));
		waitUntil(() -> showsThePhoto(detail.findViewById(R.id.SearchDetailIV)));

		// The home button goes back by starting SearchActivity, as nextScreen shows.
		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertEquals(SearchActivity.class.getName(), nextScreen(detail));
	}

	@Test
	public void mapCentresOnTheRowWithItsMarker() throws Exception {
		SearchDetail detail = Robolectric.buildActivity(SearchDetail.class, tapFirstRow()).setup().get();
		// The map button starts SearchDetailMap, and that intent is used to build the map screen.
		detail.findViewById(R.id.SearchDetailMapButton).performClick();
		SearchDetailMap map = Robolectric.buildActivity(SearchDetailMap.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();

		assertEquals("Camera: 3.15, 101.71 zoom 13.0\nMarker: Nasi Lemak Klcc (Malaysia) at 3.15, 101.71",
				find(map.getSupportFragmentManager().findFragmentById(R.id.map).getView(), TextView.class).getText().toString());
		// The home button returns to SearchDetail.
		shadowOf(map).clickMenuItem(android.R.id.home);
		assertEquals(SearchDetail.class.getName(), nextScreen(map));
	}
}
