/*
 * Handler for RegisterActivity that dismisses a showing loading dialog, then on success toasts,
 * opens LoginActivity and finishes the registration screen, while both failure codes toast the
 * String payload.
 */
package com.torlania.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Uses 65536 for success and 65537 for failure; a failed verify-code request (VerifyCodeCallback) comes as 4097.
 */
class RegisterHandler extends Handler{
	final RegisterActivity activity;

	RegisterHandler(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch(msg.what){
		    case 65536:
		    	Toast.makeText(activity.getApplicationContext(), "注册完成，请登录", 1000).show();
		    	// Login is started before finish, so the user lands on the login screen instead of
		    	// falling back to the screen that opened registration.
		    	Intent intent=new Intent();
		    	intent.setClass(activity.getApplicationContext(), LoginActivity.class);
		    	activity.startActivity(intent);
			    activity.finish();
			    break;
			case 4097:
			case 65537:
				Toast.makeText(activity.getApplicationContext(), (String)msg.obj, 1000).show();
			    break;
		}
	}
}
