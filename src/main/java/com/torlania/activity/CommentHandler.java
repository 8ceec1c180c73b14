/*
 * Handles the comment submission result. On code 4096 it confirms, switches the order list to tab
 * 3 if that fragment exists, and closes the screen; on 4097 it shows msg.obj as an error.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torlania.fragment.OrderFragment;

class  CommentHandler extends Handler {
	final CommentActivity activity;

	CommentHandler(CommentActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// The loading dialog is dismissed for every message code.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 4096:
			
			Toast.makeText(activity.getApplicationContext(), "评论完成", 1000).show();
			
			if(OrderFragment.instance!=null){
				
				OrderFragment.instance.jumpToTab(3);
			}
			
			activity.finish();
			
			break;
		case 4097:
			
			Toast.makeText(activity.getApplicationContext(), (String)msg.obj, 1000).show();
			
			break;
		}
	}
}
