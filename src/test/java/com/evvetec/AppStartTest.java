/*
 * Checks end to end that the app starts through ParseApplication and that its launcher screen,
 * SearchActivity, lists a restaurant saved to the backend just before.
 */
package com.evvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends Backend {

	@Test
	public void launcherListsARowPutIntoTheBackend() throws Exception {
		// Purging first makes the expected count exactly one, whatever earlier runs left behind.
		purge("restaurants");
		// The row is given halalStatus green and the word klcc because the default list shows only
		// such rows, as SearchTest checks.
		create("restaurants", new JSONObject().put("restaurantName", "Restoran Klcc Corner")
				.put("city", "Kuala Lumpur").put("state", "Wilayah Persekutuan").put("halalStatus", "green")
				.put("searchArray", new JSONArray().put("klcc")));

		assertTrue(RuntimeEnvironment.getApplication() instanceof ParseApplication);
		SearchActivity activity = (SearchActivity) launch();
		assertEquals("Halal Directory", activity.getTitle().toString());
		ListView list = activity.getListView();
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("Restoran Klcc Corner", text(row(list, 0), R.id.nameSearchTV));
		// The location line joins city and state with a comma.
		assertEquals("Kuala Lumpur, Wilayah Persekutuan", text(row(list, 0), R.id.nameLocationTV));
	}
}
