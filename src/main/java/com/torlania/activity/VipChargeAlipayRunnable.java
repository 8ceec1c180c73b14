/*
 * Runs Alipay for a VIP charge order string and sends the raw result to the activity's payHandler
 * as message 1.
 */
package com.torlania.activity;

import android.os.Message;

class VipChargeAlipayRunnable implements Runnable{
	final VipChargeActivity activity;
	private final String orderInfo;

	VipChargeAlipayRunnable(VipChargeActivity activity,String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		// pay blocks until Alipay returns, so the result goes back by message rather than touching
		// views here.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.payHandler.sendMessage(msg);
	}
}
