/*
 * Handler for MyPonitsActivity that dismisses a showing loading dialog, then shows the loaded data
 * for code 4096 or toasts the message for 4097.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MyPonitsHandler extends Handler{
	final MyPonitsActivity activity;

	MyPonitsHandler(MyPonitsActivity myPonitsActivity) {
		activity = myPonitsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch(msg.what){
		    case 4096:
			      activity.showData(msg.obj);
			      break;
			case 4097:
			      // The 4097 payload must be a String, or this cast throws.
			      Toast.makeText(activity.getApplicationContext(), (String)msg.obj, 1000).show();
			      break;
		}
	}
}
