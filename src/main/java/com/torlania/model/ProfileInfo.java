/*
 * Holds a user's profile as nine strings. All nine have setters, but nickname, avatar and hobby
 * have no getters, so they can be filled but not read back through this class.
 */
package com.torlania.model;

/**
 * 用户详细资料对象
 */
public class ProfileInfo {
	private String nickname;
	/**
	 * Birthday as raw text; no date format is imposed here.
	 */
	private String birthday;
	private String region;
	private String signature;
	private String avatar;
	private String hometown;
	private String occupation;
	private String education;
	private String hobby;
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getSignature() {
		return signature;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getHometown() {
		return hometown;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getOccupation() {
		return occupation;
	}
	public void setHobby(String hobby) {
		this.hobby = hobby;
	}
	public String getEducation() {
		return education;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setHometown(String hometown) {
		this.hometown = hometown;
	}
	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	
}
