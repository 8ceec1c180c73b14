/*
 * An immutable pair of a district name and its zipcode, built from a district element's two
 * attributes.
 */
package com.torlania.ui.custom.wheel.model;

/**
 * 区县: 名称和邮编
 */
public class District {
	private final String name;
	private final String zipcode;

	public District(String name, String zipcode) {
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public String getZipcode() {
		return zipcode;
	}
}
