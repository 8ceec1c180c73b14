package com.torlania.model;

/**
 * 个人中心数据: MemberStatsCallBack把jf存入remark, liuka存入orderId, youhuiquan存入orderNo,
 * pets_class存入totalPrice, percent存入payTime
 */
public class MemberInfo extends OrderInfo {
	/** 积分 jf */
	public String getPoints() {
		// Each getter depends on MemberStatsCallBack's storage mapping; changing one side alone
		// breaks the other.
		return getRemark();
	}
	/** 遛卡余额 liuka */
	public String getCardMoney() {
		return getOrderId();
	}
	/** 优惠券张数 youhuiquan */
	public String getCouponCount() {
		return getOrderNo();
	}
	/** 等级 pets_class */
	public String getLevel() {
		return getTotalPrice();
	}
	/** 升级进度 percent */
	public String getProgress() {
		return getPayTime();
	}
}
