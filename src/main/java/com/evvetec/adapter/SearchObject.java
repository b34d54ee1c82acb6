/*
 * A typed subclass for the Parse class named in the annotation. Each getter reads one column by
 * its stored key and gives null when the row lacks it.
 */
package com.evvetec.adapter;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

/**
 * A row of the "restaurants" class.
 */
@ParseClassName("restaurants")
public class SearchObject extends ParseObject {

	/**
	 * Reads the restaurantName column; the row has no column called name.
	 */
	public String getName() {
		return getString("restaurantName");
	}

	public String getCity() {
		return getString("city");
	}

	public String getState() {
		return getString("state");
	}

	public ParseFile getPhotoFile() {
		return getParseFile("photo");
	}
}
