/*
 * Handler for OrderCheckActivity that dismisses a showing loading dialog and, for code 4096, hands
 * the payload to showDialog; any other code only closes the dialog.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;

class PayQueryHandler extends Handler{
	final OrderCheckActivity activity;

	PayQueryHandler(OrderCheckActivity payCheckActivity) {
		activity = payCheckActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch(msg.what){
		    case 4096:
			      activity.showDialog(msg.obj);
			      break;
		}
	}
}
