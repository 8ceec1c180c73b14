/*
 * Holds a province name and a live city list; the XML handler appends each city to the list this
 * getter returns.
 */
package com.torlania.ui.custom.wheel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份及其城市
 */
public class Province {
	private final String name;
	private final List<City> cityList = new ArrayList<City>();

	public Province(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<City> getCityList() {
		return cityList;
	}
}
