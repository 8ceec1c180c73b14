/*
 * Groups three raw, untyped lists: items, comments and packages. Nothing constrains their element
 * types, so readers must cast each element to whatever the producer stored.
 */
package com.torlania.model;

import java.util.List;

public class ListBundle {
	private List items;
	private List comments;
	private List packages;
	public List getItems() {
		return items;
	}
	public void setItems(List items) {
		this.items = items;
	}
	public List getComments() {
		return comments;
	}
	public void setComments(List comments) {
		this.comments = comments;
	}
	public List getPackages() {
		return packages;
	}
	public void setPackages(List packages) {
		this.packages = packages;
	}
	
}
