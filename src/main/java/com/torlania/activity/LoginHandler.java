/*
 * Handles login results. On 4096 it saves the typed credentials with the returned status, passes a
 * result back to the caller and posts the ShippingInfo; on 4097 it toasts msg.obj.
 */
package com.torlania.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.torlania.client.ClientHolder;
import com.torlania.model.ShippingInfo;
import com.torlania.util.UserStore;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		Log.i("GFH","asdasd");
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()){
			Log.i("GFH","asdasd000000000000000000");
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 4096:
			Intent intent = new Intent();
			// On success msg.obj must be a ShippingInfo, or this cast throws.
			ShippingInfo shippingInfo = (ShippingInfo)msg.obj;
			UserStore.saveUserInfo(activity.usernameInput.getText().toString().trim(), activity.passwordInput.getText().toString().trim(), shippingInfo.getStatus(),activity);
			intent.putExtra("name", shippingInfo.getUpdateTime());
			// Result code 4369 carries getUpdateTime under the "name" extra. It is set before
			// finish so the caller receives it.
			activity.setResult(4369, intent);
			ClientHolder.getClient().post(shippingInfo);
			activity.finish();
			break;
		case 4097 :
			Toast.makeText(activity.getApplicationContext(), (String)msg.obj, 1000).show();
			break;
		}
	}
};
