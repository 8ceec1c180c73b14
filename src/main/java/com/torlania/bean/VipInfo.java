/*
 * Gives card values their own getter names by reading properties inherited from ProfileInfo;
 * experience is the only value with its own field, set and read directly.
 */
package com.torlania.bean;

import com.torlania.model.ProfileInfo;

/**
 * 会员卡信息: VipInfoCallback把discount存入hometown, storename存入birthday, balance存入signature,
 * vip_class存入occupation, percent存入education
 */
public class VipInfo extends ProfileInfo {
	private String experience;

	public String getDiscount() {
		return getHometown();
	}
	public String getExperience() {
		return experience;
	}
	public void setExperience(String experience) {
		this.experience = experience;
	}
	public String getShopName() {
		return getBirthday();
	}
	public String getBalance() {
		return getSignature();
	}
	public String getVipClass() {
		return getOccupation();
	}
	public String getProgress() {
		return getEducation();
	}
}
