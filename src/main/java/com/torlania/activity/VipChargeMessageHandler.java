/*
 * Handles VIP charge setup messages. Code 4096 hands the loaded stores to onStoresLoaded, 4098
 * starts payment, and 4099 shows msg.obj as a toast.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class VipChargeMessageHandler extends Handler{
	final VipChargeActivity activity;

	VipChargeMessageHandler(VipChargeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		Log.i("GFH", "ssssssssssssssss");
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 4096:
			activity.onStoresLoaded(msg.obj);
			break;
		case 4098:
			// Here payType 0 means Alipay and 1 means WeChat Pay. Any other value starts nothing,
			// though the loading dialog is already gone.
			if(activity.payType==0){
				activity.pay(activity.storeSpinner);
				
				activity.showPayPopup("正在启动支付宝支付,请等待。。。");
			}
			else if(activity.payType==1){
				
				activity.initWxApi();
				
				activity.showPayPopup("正在启动微信支付,请等待。。。");
			}
			break;
		case 4099:
			
			Toast.makeText(activity.getApplicationContext(), (String)msg.obj, 1000).show();
			
			break;
		}
	}
}
