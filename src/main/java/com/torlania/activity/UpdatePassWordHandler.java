/*
 * Handler for UpdatePassWord that dismisses a showing loading dialog, then toasts the String
 * payload for both handled codes; on 1048576 it also finishes itself and any open
 * PaySettingActivity.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class UpdatePassWordHandler extends Handler {
	final UpdatePassWord activity;

	UpdatePassWordHandler(UpdatePassWord updatePassWord) {
		activity = updatePassWord;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null
				&& activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 1048576:
			Toast.makeText(activity, (String) msg.obj, 1000).show();
			// The static current reference is null when no PaySettingActivity is held, hence the
			// check before finishing it.
			if(PaySettingActivity.current!=null){
				PaySettingActivity.current.finish();
			}
			activity.finish();
			Log.i("GFH", "asdasdsa");
			break;
		case 1048577:
			Toast.makeText(activity.getApplicationContext(), (String) msg.obj,
					1000).show();
			break;
		}
	}
}
