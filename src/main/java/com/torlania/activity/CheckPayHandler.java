/*
 * Handler for CheckPayAcvitity that dismisses a showing loading dialog, then passes the payload of
 * a 4096 message to handleDiscountResult; any other code only closes the dialog.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;

class CheckPayHandler extends Handler{
	final CheckPayAcvitity activity;

	CheckPayHandler(CheckPayAcvitity checkPayAcvitity) {
		activity = checkPayAcvitity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch(msg.what){
		    case 4096:
		    	activity.handleDiscountResult(msg.obj);
			    break;
		}
	}
}
