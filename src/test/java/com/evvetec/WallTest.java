/*
 * Tests the featured wall list and its detail screen against one seeded featuredWall row. It also
 * tests the list of the test activity, which shows only restaurants rows whose filterWall is all.
 * tapFeaturedRow seeds the row, taps it and returns the started intent, so both wall tests share
 * the path from list to detail.
 */
package com.evvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WallTest extends Backend {

	Intent tapFeaturedRow() throws Exception {
		purge("featuredWall");
		// create's reply carries the new objectId, which is compared later with the intent's
		// extra.
		JSONObject row = create("featuredWall", new JSONObject().put("name", "Ramadan Buffet")
				.put("restaurantName", "Restoran Klcc Corner").put("description", "Buffet every evening")
				.put("imageFile", file("menu2")));
		WallActivity wall = Robolectric.buildActivity(WallActivity.class).setup().get();
		ListView list = wall.getListView();
		waitUntil(() -> list.getAdapter().getCount() == 1);
		// ParseQueryAdapter's default row puts the setTextKey("name") value in android.R.id.text1.
		assertEquals("Ramadan Buffet", text(row(list, 0), android.R.id.text1));
		list.performItemClick(row(list, 0), 0, 0);
		Intent detail = shadowOf(wall).getNextStartedActivity();
		assertEquals(row.getString("objectId"), detail.getStringExtra("objectId"));
		return detail;
	}

	@Test
	public void wallListsFeaturedRowsAndOpensTheTappedOne() throws Exception {
		Intent detail = tapFeaturedRow();
		assertEquals(WallDetail.class.getName(), detail.getComponent().getClassName());
		// The name arrives through the serialized ParseProxyObject, which holds only the row's
		// string fields.
		assertEquals("Ramadan Buffet", ((ParseProxyObject) detail.getSerializableExtra("parseObject")).getString("name"));
	}

	@Test
	public void wallDetailShowsTheRowAndLoadsItsImage() throws Exception {
		WallDetail detail = Robolectric.buildActivity(WallDetail.class, tapFeaturedRow()).setup().get();
		assertEquals("Ramadan Buffet", text(detail.getWindow().getDecorView(), R.id.detailNameTV));
		assertEquals("Restoran Klcc Corner", text(detail.getWindow().getDecorView(), R.id.companyTV));
		assertEquals("Buffet every evening", text(detail.getWindow().getDecorView(), R.id.descriptionTV));
		ProgressBar bar = (ProgressBar) detail.findViewById(R.id.wallDetailPB);
		// The bar's alpha reaching 0 marks the end of the image load, after which its progress
		// must be 100.
		waitUntil(() -> bar.getAlpha() == 0);
		assertEquals(100, bar.getProgress());
		assertTrue(SearchTest.showsThePhoto(detail.findViewById(R.id.detailIV)));

		// The home button returns to WallActivity.
		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertEquals(WallActivity.class.getName(), nextScreen(detail));
	}

	@Test
	public void testListShowsRowsForAllFiveAPageAndLogsATap() throws Exception {
		purge("restaurants");
		// The filterWall none row must not appear; the six rows with all must.
		create("restaurants", SearchTest.restaurant("Not On The Wall", "", "green", "klcc").put("filterWall", "none"));
		for (int i = 1; i <= 6; i++) {
			create("restaurants", SearchTest.restaurant("Wall " + i, "", "green", "klcc").put("filterWall", "all"));
		}
		test activity = Robolectric.buildActivity(test.class).setup().get();
		ListView list = activity.getListView();
		// Five rows a page plus a load-more row make 6 at first. After that row is clicked, Wall 6
		// takes position 5 and the count stays 6.
		waitUntil(() -> list.getAdapter().getCount() == 6);
		assertEquals("Wall 1", text(row(list, 0), R.id.nameSearchTV));
		row(list, 5).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 6 && row(list, 5).findViewById(R.id.nameSearchTV) != null);
		assertEquals("Wall 6", text(row(list, 5), R.id.nameSearchTV));

		list.performItemClick(row(list, 1), 1, 1);
		// Tapping position 1 logs "Items " followed by that row's name. get(0) takes the first
		// entry under that tag.
		assertEquals("Items Wall 2", ShadowLog.getLogsForTag("############").get(0).msg);
	}
}
