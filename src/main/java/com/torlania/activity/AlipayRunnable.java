/*
 * Runs an Alipay payment for a prepared order string and posts the returned result string to the
 * activity's resultHandler, so the result is handled on that handler's thread.
 */
package com.torlania.activity;

import android.os.Message;

class AlipayRunnable implements Runnable{
		final OrderCheckActivity activity;
		private final String payInfo;

		AlipayRunnable(OrderCheckActivity orderCheckActivity,String payInfo) {
			activity = orderCheckActivity;
			this.payInfo=payInfo;
		}

		public void run() {
			// 构造PayTask 对象
			com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
			// 调用支付接口，获取支付结果
			String result = alipay.pay(payInfo);

			// The receiver tells this payment result apart by what == 1, with the raw result
			// string as obj.
			Message msg = new Message();
			msg.what = 1;
			msg.obj = result;
			activity.resultHandler.sendMessage(msg);
		}
	}
