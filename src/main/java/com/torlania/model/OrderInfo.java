/*
 * Holds one order's id, number, status, total price, pay time and remark as strings. orderId and
 * orderNo are separate fields, so callers must pass the one a given request expects.
 */
package com.torlania.model;

/**
 * 订单信息对象
 */
public class OrderInfo {
	private String orderId;
	private String orderNo; // 订单号
	/**
	 * Kept as the server's raw text; this class maps it to no named states.
	 */
	private String orderStatus;
	private String totalPrice;
	private String payTime;
	private String remark;
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getPayTime() {
		return payTime;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getRemark() {
		return remark;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
