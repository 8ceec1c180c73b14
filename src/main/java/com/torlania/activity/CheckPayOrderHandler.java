/*
 * Dispatches checkout results on the main thread. Code 4096 starts the chosen payment method, 4097
 * and 1048578 report errors, 1 parses an Alipay result, and 1048577 completes a non-Alipay
 * success. Both success paths post a new ShippingInfo, close the shop-detail and merchant screens,
 * and open PaySuccessActivity with the created order number.
 */
package com.torlania.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torlania.client.ClientHolder;
import com.torlania.model.ShippingInfo;

class CheckPayOrderHandler extends Handler {
	final CheckPayAcvitity activity;

	CheckPayOrderHandler(CheckPayAcvitity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Every message first dismisses the loading dialog, so each outcome clears it whatever its
		// code.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 4096:
			Log.i("GFH", "payType=====" + activity.payType);
			// payType 0 launches Alipay, 1 opens the VIP password dialog, and any other value goes
			// to WeChat Pay.
			if (activity.payType == 0) {

				activity.pay(activity.payButton);

				activity.showPayingPopup("正在启动支付宝支付,请等待。。。");
			} else if (activity.payType == 1) {

				activity.showVipChargeDialog();

			} else {
				activity.initPayRequest();

				activity.showPayingPopup("正在启动微信支付,请等待。。。");
			}
			break;

		case 4097:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			// After an error the displayed price is rebuilt from the current inputs.
			activity.refreshPriceFromInputs();
			break;

		case 1: {

			if (activity.popupWindow != null) {

				activity.popupWindow.dismiss();
			}

			// msg.obj is the raw string that CheckPayAlipayRunnable gets back from PayTask.pay.
			com.alipay.sdk.pay.demo.PayResult payResult = new com.alipay.sdk.pay.demo.PayResult((String) msg.obj);
			payResult.getResult();

			String resultStatus = payResult.getResultStatus();

			// 9000 表示支付成功，8000 表示支付结果确认中
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

				ShippingInfo shippingInfo = new ShippingInfo();

				ClientHolder.getClient().post(shippingInfo);

				// These static instances are finished only when set, so after success the back
				// stack skips the shop screens.
				if (ShopDetialActiviy.instance != null) {

					ShopDetialActiviy.instance.finish();
				}

				if (MerchantActivity.instance != null) {

					MerchantActivity.instance.finish();
				}

				Intent intent = new Intent();

				intent.setClass(activity.getApplicationContext(), PaySuccessActivity.class);

				// The order number travels under the extra key "ordernumber".
				intent.putExtra("ordernumber", activity.createdOrderNumber);

				activity.startActivity(intent);

				activity.finish();
			} else {
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}

			break;
		}
		case 2: {
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();

			break;
		}
		case 1048577: {

			// These are the same completion steps as the Alipay 9000 branch; a change to one
			// should be matched in the other.
			ShippingInfo shippingInfo = new ShippingInfo();

			ClientHolder.getClient().post(shippingInfo);

			Toast.makeText(activity.getApplicationContext(), "付款成功", Toast.LENGTH_SHORT).show();

			if (ShopDetialActiviy.instance != null) {

				ShopDetialActiviy.instance.finish();
			}

			if (MerchantActivity.instance != null) {

				MerchantActivity.instance.finish();
			}

			Intent intent = new Intent();

			intent.setClass(activity.getApplicationContext(), PaySuccessActivity.class);

			intent.putExtra("ordernumber", activity.createdOrderNumber);

			activity.startActivity(intent);

			activity.finish();
			break;
		}
		case 1048578: {

			Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();

			break;
		}
		default:
			break;
		}
	}
};
