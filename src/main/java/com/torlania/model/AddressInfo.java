/*
 * Holds one delivery address as plain strings filled through setters. Only province, city and
 * detail have getters, so receiver name, district, phone, zip code and tag can be written but not
 * read back through this class.
 */
package com.torlania.model;

/**
 * 收货地址对象
 */
public class AddressInfo {
	private String province;
	private String city;
	private String receiverName;
	private String district;
	private String detail;
	private String phone;
	private String zipCode;
	private String tag;
	public String getProvince() {
		return province;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getCity() {
		return city;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getDetail() {
		return detail;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}

}
