/*
 * Handler for ShopDetialActivity that dismisses a showing loading dialog, then passes the 4096
 * payload to showData or shows a fixed load-failure toast for 4097, ignoring that message's
 * payload.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShopDetailDataHandler extends Handler{
	final ShopDetialActivity activity;

	ShopDetailDataHandler(ShopDetialActivity shopDetialActivity) {
		activity = shopDetialActivity;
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
				Toast.makeText(activity.getApplicationContext(), "数据加载失败", 1000).show();
			    break;
		}
	}
}
