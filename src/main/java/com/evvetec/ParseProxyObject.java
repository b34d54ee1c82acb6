/*
 * Copies only the String-valued fields of a ParseObject into a serializable map, so that a row can
 * be passed as an Intent extra.
 */
package com.evvetec;

import com.parse.ParseObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A copy of a ParseObject's string values that can travel in an Intent.
 */
public class ParseProxyObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private HashMap<String, String> values = new HashMap<String, String>();

	public ParseProxyObject(ParseObject object) {
		for (String key : object.keySet()) {
			// Numbers, dates, files and pointers are dropped here, so getString returns null for
			// them, just as it does for an absent key.
			if (object.get(key) instanceof String) {
				values.put(key, object.getString(key));
			}
		}
	}

	public String getString(String key) {
		return values.get(key);
	}
}
