/*
 * Holds a user's name, mobile, address and avatar URL, and exposes the same four fields again
 * under pet names. The pet getters add no storage: each returns one of the user fields, so setting
 * a user field also changes the matching pet value.
 */
package com.torlania.model;

/**
 * 用户信息对象
 */
public class UserInfo {
	private String userName;
	private String mobile;
	private String address;
	private String avatarUrl;
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	// PetInfoCallBack stores pet_name, pet_type, pet_sex and pet_age in these fields
	public String getPetName() { return getUserName(); }
	public String getPetType() { return getAddress(); }
	public String getPetSex() { return getMobile(); }
	public String getPetAge() { return getAvatarUrl(); }
	
}
