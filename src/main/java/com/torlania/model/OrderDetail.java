/*
 * Describes one order with its number, product name, total price and order time, all as strings.
 * totalPrice and orderTime are not parsed, so sorting or summing them needs conversion first.
 */
package com.torlania.model;

/**
 * 订单信息详细对象
 */
public class OrderDetail {
	private String orderNo;
	private String productName;
	private String totalPrice;
	private String orderTime;
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	
}
