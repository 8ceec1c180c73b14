/*
 * Holds one coupon with every value kept as the server's string, including money and the dates, so
 * any arithmetic or date comparison must parse them first. CouponListCallback builds one instance
 * per element of the couponList array and skips elements that lack any key.
 */
package com.torlania.model;

/**
 * 优惠券信息对象
 * @key starttime; // 开始时间
 * @key endtime; // 截止时间
 * @key couponsname; // 优惠券名称
 * @key uselimit; // 使用条件
 * @key money; // 优惠券金额
 * @key couponsid; // 优惠券id
 * @key overday; // 过期时间
 */
public class CouponInfo {
	private String couponId;
	private String couponName;
	private String money;
	private String startTime;
	private String endTime;
	private String useLimit;
	/**
	 * Set separately from endTime; both come straight from the server and neither is derived from
	 * the other.
	 */
	private String overDay;
	public String getCouponId() {
		return couponId;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getUseLimit() {
		return useLimit;
	}
	public void setUseLimit(String useLimit) {
		this.useLimit = useLimit;
	}
	public String getOverDay() {
		return overDay;
	}
	public void setOverDay(String overDay) {
		this.overDay = overDay;
	}
	

}
