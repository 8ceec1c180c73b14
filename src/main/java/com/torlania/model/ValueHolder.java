/*
 * Stores one string through setValue; the class offers no getter.
 */
package com.torlania.model;

public class ValueHolder {
	private String value;
	public void setValue(String value) {
		this.value = value;
	}
}
