/*
 * Holds a city name and a district list that callers fill by adding to the returned list, as the
 * XML handler does.
 */
package com.torlania.ui.custom.wheel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市及其区县
 */
public class City {
	private final String name;
	private final List<District> districtList = new ArrayList<District>();

	public City(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<District> getDistrictList() {
		return districtList;
	}
}
