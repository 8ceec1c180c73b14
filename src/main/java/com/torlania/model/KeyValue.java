/*
 * Pairs one string key with one string value; both are plain mutable fields with no checks, so
 * either may be null.
 */
package com.torlania.model;

public class KeyValue {
	private String key;
	private String value;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
