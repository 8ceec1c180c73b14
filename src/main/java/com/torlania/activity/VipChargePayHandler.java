/*
 * Handles VIP charge payment results. Message 1 carries the Alipay result string, and 4097 and 2
 * show messages. On success it posts a ValueHolder through ClientHolder's client and closes the
 * screen.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.torlania.client.ClientHolder;
import com.torlania.model.ValueHolder;

class VipChargePayHandler extends Handler {
	final VipChargeActivity activity;

	VipChargePayHandler(VipChargeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// The loading dialog is dismissed for every message code, including codes with no case.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 4097:
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_SHORT).show();

			break;
		case 1: {
			
			// The paying popup is closed before the result is shown.
			if(activity.popupWindow!=null){
				
				activity.popupWindow.dismiss();	 
			}
				
			com.alipay.sdk.pay.demo.PayResult payResult = new com.alipay.sdk.pay.demo.PayResult((String) msg.obj);	
			payResult.getResult();
			
			String resultStatus = payResult.getResultStatus();
			
			// 9000 表示支付成功，8000 表示支付结果确认中
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				
				// The posted ValueHolder holds "1" and is sent only on a 9000 status; nothing is
				// posted on 8000 or on failure.
				ValueHolder value=new ValueHolder();
				
				value.setValue("1");
				
				ClientHolder.getClient().post(value);
				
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
		default:
			break;
		}
	}
}
