/*
 * Shows the fixed screen titles in a list and starts the activity at the same index when a row is
 * tapped.
 */
package com.evvetec;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The sliding menu's list of the app's screens; a tap opens the chosen one.
 */
public class SampleListFragment extends ListFragment {

	/**
	 * titles and screens are parallel arrays: tapping list position i starts screens[i], so both
	 * must keep the same length and order. For example, position 3, "Featured Wall", starts
	 * WallActivity.
	 */
	private static final String[] titles = { "Halal Directory",
			"Certification Bodies", "Certification Bodies by Logo", "Featured Wall" };
	private static final Class<?>[] screens = { SearchActivity.class,
			SearchCB.class, SearchCBTest.class, WallActivity.class };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(getActivity(), screens[position]));
	}
}
