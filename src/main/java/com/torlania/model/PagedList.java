/*
 * Holds one page of results: the page number, the total and a raw item list. pageNo and total stay
 * strings that callers must parse before doing any page arithmetic.
 */
package com.torlania.model;

import java.util.List;

/**
 * 分页数据对象
 */
public class PagedList {
	private String pageNo;
	private String total;
	private List items;
	public List getItems() {
		return items;
	}
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
	public void setItems(List contentList) {
		this.items = contentList;
	}
	
	public String getPageNo(){
		return pageNo;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getTotal(){
		return total;
	}
	
}
