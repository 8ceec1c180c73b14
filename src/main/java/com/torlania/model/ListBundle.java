package com.torlania.model;

import java.util.List;

/**
 * Groups three raw-typed lists. Each is stored by reference, so changes made by a caller to a
 * passed list show here too.
 */
public class ListBundle {
	private List items;
	private List coupons;
	private List addresses;
	public List getItems() {
		return items;
	}
	public void setItems(List items) {
		this.items = items;
	}
	public List getCoupons() {
		return coupons;
	}
	public void setCoupons(List coupons) {
		this.coupons = coupons;
	}
	public List getAddresses() {
		return addresses;
	}
	public void setAddresses(List addresses) {
		this.addresses = addresses;
	}
	
}
