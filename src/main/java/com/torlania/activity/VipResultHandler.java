/*
 * Handler for OrderCheckActivity's payment flow that first closes a showing loading dialog and
 * then routes by code. 4096 starts payment by payType: 0 pays directly, 1 opens the VIP password
 * dialog, any other value starts the WeChat setup. 1048577 and a payment result with status 9000
 * share one success path; failure codes and other statuses only toast.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torlania.client.ClientHolder;
import com.torlania.fragment.OrderFragment;
import com.torlania.model.ValueHolder;
import com.torlania.util.ValidateUtil;

 class VipResultHandler extends Handler{
	final OrderCheckActivity activity;

	VipResultHandler(OrderCheckActivity payCheckActivity) {
		activity = payCheckActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 4096:
			Log.i("GFH", "payType====="+activity.payType);
			if(activity.payType==0){
				activity.pay(activity.payButton);
			}else if(activity.payType==1){
				activity.showVipPayDialog();
			}else{
				activity.initWechat();
			}
			break;
		case 4097:
			Toast.makeText(activity,(String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 1048577:
			Toast.makeText(activity.getApplicationContext(), "付款成功", 1000).show();
			// Each static instance reference is null when that screen is not held, so each is
			// checked before it is finished.
			if(ShopDetialActiviy.instance!=null){
				ShopDetialActiviy.instance.finish();
			}
			if(MerchantActivity.instance!=null){
				MerchantActivity.instance.finish();
			}
			// An empty payPage posts a ValueHolder of "0" and switches the home screen to its
			// order tab; "wait_pay" moves the order fragment to tab 0; any other value just closes
			// this screen.
			if(ValidateUtil.isEmpty(activity.payPage)){
				ValueHolder holder=new ValueHolder();
				holder.setValue("0");
				ClientHolder.getClient().post(holder);
				HomeActivity.instance.showOrderTab();
			}else if("wait_pay".equals(activity.payPage)){
				OrderFragment.instance.jumpToTab(0);
			}
			activity.finish();
			break;
		case 1048578:
			Toast.makeText(activity.getApplicationContext(), (String)msg.obj, 1000).show();
			break;
		case 1: {
			// Case 1 parses a raw payment result string, the shape AlipayRunnable sends with what
			// set to 1.
			com.alipay.sdk.pay.demo.PayResult payResult = new com.alipay.sdk.pay.demo.PayResult((String) msg.obj);
			payResult.getResult();

			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				if(ShopDetialActiviy.instance!=null){
					ShopDetialActiviy.instance.finish();
				}
				if(MerchantActivity.instance!=null){
					MerchantActivity.instance.finish();
				}
				if(ValidateUtil.isEmpty(activity.payPage)){
					ValueHolder holder=new ValueHolder();
					holder.setValue("0");
					ClientHolder.getClient().post(holder);
					HomeActivity.instance.showOrderTab();
				}else if("wait_pay".equals(activity.payPage)){
					OrderFragment.instance.jumpToTab(0);
				}
				activity.finish();

			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		case 2: {
			// Case 2 toasts whatever payload it carries after a fixed label.
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}
}
