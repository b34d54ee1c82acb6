/*
 * Turns paged Parse query results of SearchObject into list rows. Each row shows the name, a
 * location line and a thumbnail loaded from the object's photo file, and the paging row reads
 * "Load More...". The query itself comes from the QueryFactory given to the constructor.
 */
package com.evvetec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseQueryAdapter;
import com.evvetec.R;

public class ParseSearchAdapter extends ParseQueryAdapter<SearchObject>{

	/**
	 * Holds only the image view of the most recently bound row, because each getItemView call
	 * overwrites it.
	 */
	ParseImageView imageView;

	public ParseSearchAdapter(Context context,QueryFactory<SearchObject> queryFactory) {
		super(context, queryFactory);
	}

	@Override
	public View getItemView(SearchObject object, View v, ViewGroup parent) {
		// Rows are inflated only when no recycled view is supplied; a recycled row has every field
		// below set again.
		if (v == null) {
			v = View.inflate(getContext(), R.layout.search_adapter_item, null);
		}
		super.getItemView(object, v, parent);
		TextView nameTV = (TextView) v.findViewById(R.id.nameSearchTV);
		nameTV.setText(object.getName());
		TextView locationTV = (TextView) v.findViewById(R.id.nameLocationTV);

		// An empty city shows only the state; otherwise the row shows "city, state", as the detail
		// screen does.
		if(object.getCity().isEmpty()){
			locationTV.setText(object.getState());
		}else{
			locationTV.setText(object.getCity()+", "+object.getState());
		}

		imageView = (ParseImageView) v.findViewById(R.id.thumbnailSearchIV);
		imageView.setPlaceholder(v.getResources().getDrawable(R.drawable.placeholder));
		ParseFile photoFile = object.getPhotoFile();
		// Without a photo file, only the placeholder is applied to the thumbnail.
		if (photoFile != null) {
			imageView.setParseFile(photoFile);
			imageView.loadInBackground(new GetDataCallback() {
				@Override
				public void done(byte[] data, ParseException e) {
				}
			});
		}
		return v;
	}

	@Override
	public View getNextPageView(View v, ViewGroup parent) {
		if (v == null) {
			v = View.inflate(getContext(), R.layout.adapter_next_page, null);
		}
		((TextView) v.findViewById(R.id.nextPageTextViewId)).setText("Load More...");
		return v;
	}
}
