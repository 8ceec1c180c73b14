/*
 * Callback for the VIP password dialog that stores the trimmed password on OrderCheckActivity
 * before requesting the VIP payment for its vipOrderNumber, so the request sees the new password.
 */
package com.torlania.activity;

import com.torlania.ui.custom.vippay.VipPayCallback;

class VipDialogCallback implements VipPayCallback{
	final OrderCheckActivity activity;

	VipDialogCallback(OrderCheckActivity payCheckActivity) {
		activity = payCheckActivity;
	}

	public void onInputConfirmed(String password) {
		activity.payPassword=password.trim();
		activity.requestVipPay(activity.vipOrderNumber);
	}
}
