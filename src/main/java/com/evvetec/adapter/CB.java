/*
 * Holds a name and a drawable resource id, both fixed at construction, with no setters.
 */
package com.evvetec.adapter;

/**
 * A certification body: its label and the drawable id of its logo.
 */
public class CB {

	private String name;
	private int idImg;

	public CB(String name, int idImg) {
		this.name = name;
		this.idImg = idImg;
	}

	public String getName() {
		return name;
	}

	public int getIdImg() {
		return idImg;
	}
}
