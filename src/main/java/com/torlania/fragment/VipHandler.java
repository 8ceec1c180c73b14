package com.torlania.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/**
 * The loading dialog is dismissed first for every message, so even an unknown what value clears
 * it.
 */
class VipHandler extends Handler{
	final VipFragment fragment;
	VipHandler(VipFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		Log.i("GFH", "ssssssssssssssss");
		if(fragment.loadingDialog != null && fragment.loadingDialog.isShowing()){
			
			fragment.loadingDialog.dismiss();
		}
		switch (msg.what) {
		
		// request succeeded, obj holds the VIP info list
		case 4096:
			fragment.showVipInfo(msg.obj);
			break;
		// request failed, obj holds the error text
		case 4097:
			 // obj must be a String here; anything else throws ClassCastException.
			 Toast.makeText(fragment.context, (String)msg.obj, 1000).show();
		}
		
	}
	
}
