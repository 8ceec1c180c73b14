/*
 * Receives the confirmed VIP payment password and stores it trimmed on the activity, then creates
 * the VIP order for activity.vipOrderNumber; the password is set before that call.
 */
package com.torlania.activity;

import com.torlania.ui.custom.vippay.VipPayCallback;

class CheckPayInputListener implements VipPayCallback{

	final CheckPayAcvitity activity;

	CheckPayInputListener(CheckPayAcvitity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputConfirmed(String text) {
		activity.payPassword = text.trim();
		activity.createVipOrder(activity.vipOrderNumber);

	}
}
