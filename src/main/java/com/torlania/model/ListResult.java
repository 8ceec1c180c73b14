/*
 * Pairs a message string with a raw list of items; setItems keeps a reference to the passed list
 * rather than a copy.
 */
package com.torlania.model;

import java.util.List;

public class ListResult {
	private String message;
	private List items;
	public List getItems() {
		return items;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setItems(List contentList) {
		this.items = contentList;
	}
	public String getMessage(){
		return message;
	}
	
}
