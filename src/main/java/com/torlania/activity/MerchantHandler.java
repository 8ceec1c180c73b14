/*
 * Delivers merchant list results. Code 4096 passes msg.obj to showShops and 4097 shows it as a
 * toast; each message first dismisses an open loading dialog.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MerchantHandler extends Handler {
	final MerchantActivity activity;

	MerchantHandler(MerchantActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 4096: {
			activity.showShops(msg.obj);
			break;
		}
		case 4097:
			
			Toast.makeText(activity.getApplicationContext(), (String)msg.obj, 1000).show();
			
			break;
		}
	}
}
