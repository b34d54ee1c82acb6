/*
 * Tests the two certification-body screens, SearchCB and SearchCBTest. Typing into inputSearch
 * filters their list, the options menu's Search item opens SearchActivity, and the home button
 * toggles the sliding menu built from SampleListFragment. These tests seed no rows in the backend.
 * Each list check waits for an exact count, because filtering can finish after the text changes.
 */
package com.evvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class CertificationBodiesTest extends Backend {

	/**
	 * Replaces the whole text, then waits until the list shows exactly the given number of rows.
	 * Checking the count at once could read the list from before the filter ran.
	 */
	static void type(Activity activity, String text, int rows) throws Exception {
		((EditText) activity.findViewById(R.id.inputSearch)).setText(text);
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		waitUntil(() -> list.getAdapter().getCount() == rows);
	}

	@Test
	public void plainListNarrowsByWordAndItsMenuOpensTheSearch() throws Exception {
		SearchCB activity = Robolectric.buildActivity(SearchCB.class).setup().get();
		// Narrows the list by word: "japan" leaves 2 of the 60 entries, "jakim" leaves none, and
		// an empty text restores all 60.
		type(activity, "japan", 2);
		type(activity, "jakim", 0);
		type(activity, "", 60);

		RoboMenu menu = new RoboMenu(activity);
		// Handing a RoboMenu to onCreatePanelMenu fills it with the activity's options menu, so
		// its items can be checked.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		assertEquals("Search", menu.findItem(R.id.search_button).getTitle().toString());
		shadowOf(activity).clickMenuItem(R.id.search_button);
		assertEquals(SearchActivity.class.getName(), nextScreen(activity));
	}

	@Test
	public void logoListFiltersTheWholeListOnEachEdit() throws Exception {
		SearchCBTest activity = Robolectric.buildActivity(SearchCBTest.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		assertEquals("Argentina : The Halal Catering Argentina", text(row(list, 0), R.id.product_name));
		// getCreatedFromResId confirms that the first row's icon was built from that entry's logo
		// drawable.
		assertEquals(R.drawable.halal_arg_1, shadowOf(((ImageView) row(list, 0).findViewById(R.id.cb_icon))
				.getDrawable()).getCreatedFromResId());

		type(activity, "japan", 2);
		assertEquals("Japan : Japan Halal Association (JHA)", text(row(list, 1), R.id.product_name));
		type(activity, "indi", 3);
		((EditText) activity.findViewById(R.id.inputSearch)).getText().delete(3, 4);
		waitUntil(() -> list.getAdapter().getCount() == 4);
		type(activity, "jap", 2);
		type(activity, "japx", 0);
	}

	@Test
	public void homeTogglesTheSlidingMenuWhichOpensTheScreens() throws Exception {
		// The same checks run on each of the three screens that must carry the sliding menu.
		for (Class<? extends Activity> screen : new Class[] { SearchActivity.class, SearchCB.class, SearchCBTest.class }) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// isShown is false while the menu's container is GONE, before the first home press.
			assertFalse(activity.findViewById(R.id.menu_frame).isShown());
			shadowOf(activity).clickMenuItem(android.R.id.home);
			assertTrue(activity.findViewById(R.id.menu_frame).isShown());

			ListView screens = find(activity.findViewById(R.id.menu_frame), ListView.class);
			assertEquals(4, screens.getAdapter().getCount());
			// Position 3 leads to WallActivity through the fragment's parallel title and screen
			// arrays.
			screens.performItemClick(null, 3, 3);
			assertEquals(WallActivity.class.getName(), nextScreen(activity));

			// A second home press closes the menu again.
			shadowOf(activity).clickMenuItem(android.R.id.home);
			assertFalse(activity.findViewById(R.id.menu_frame).isShown());
		}
	}
}
