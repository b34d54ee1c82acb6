/*
 * Backs a list of CB items, each with a name and an icon resource, and supports case-insensitive
 * prefix filtering on the name. Two list references are kept: origCBList holds the full list
 * passed to the constructor, and CBList holds what is currently shown. getCount, getItem,
 * getItemId and getView all read CBList. The filter builds its result from origCBList on a
 * background thread and swaps it into CBList in publishResults; resetData points CBList back at
 * the full list.
 */
package com.evvetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvetec.R;

import java.util.ArrayList;
import java.util.List;

public class CustomCBAdapter extends ArrayAdapter<CB> implements Filterable {


	private Filter CBFilter;
	private List<CB> origCBList;

	private List<CB> CBList;
	private Context context;

	/**
	 * Both fields start as the same list instance, so until a filter publishes they refer to one
	 * object.
	 */
	public CustomCBAdapter(List<CB> CBlist, Context ctx) {
		super(ctx, R.layout.cb_list_item, CBlist);
		this.CBList = CBlist;
		this.context = ctx;
		this.origCBList = CBlist;
	}

	@Override
	public int getCount() {
		return CBList.size();
	}

	@Override
	public CB getItem(int position) {
		return CBList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the item's hashCode, so ids are only as stable and distinct as CB's hashCode.
		return CBList.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		CBHolder holder = new CBHolder();
		// A null convertView means a new row is inflated and its two views are cached in a
		// CBHolder tag; a recycled row reuses the holder stored on it.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.cb_list_item, null);
			holder.CBNameView = (TextView) v.findViewById(R.id.product_name);
			holder.CBImageView = (ImageView) v.findViewById(R.id.cb_icon);
			v.setTag(holder);
		} else {
			holder = (CBHolder) v.getTag();
		}
		CB p = CBList.get(position);
		holder.CBNameView.setText(p.getName());
		holder.CBImageView.setImageResource(p.getIdImg());
		return v;
	}

	private static class CBHolder {
		public TextView CBNameView;
		public ImageView CBImageView;
	}
	
	public void resetData() {
		// Only the reference changes here; the list redraws only after a later
		// notifyDataSetChanged.
		CBList = origCBList;
	}


	public Filter getFilter() {
		// The filter is created on first use and the same instance is reused afterwards.
		if (CBFilter == null)
			CBFilter = new CBFilter();

		return CBFilter;
	}

	private class CBFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// We implement here the filter logic

			FilterResults results = new FilterResults();

			// A null or empty constraint publishes the full original list.
			if (constraint == null || constraint.length() == 0) {
				// No filter implemented we return all the list
				results.values = origCBList;
				results.count = origCBList.size();
			} else {
				List<CB> filteredCBList = new ArrayList<CB>();

				for (CB p : origCBList) {
					// Both sides are upper-cased and only the start of the name is compared, so
					// "pi" matches "Pizza" and "PIE" but not "Spin".
					if (p.getName().toUpperCase().startsWith(constraint.toString().toUpperCase()))
						filteredCBList.add(p);
				}

				results.values = filteredCBList;
				results.count = filteredCBList.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			//android thread
			CBList = (List<CB>) results.values;
			// With zero matches the adapter reports the data as invalidated rather than changed.
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {

				notifyDataSetChanged();
			}

		}
	}
}
