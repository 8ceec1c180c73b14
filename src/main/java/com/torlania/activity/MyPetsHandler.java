/*
 * Turns messages posted from background work into UI changes on MyPetsActivity. Each message first
 * closes any showing loading dialog, then msg.what selects the action.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MyPetsHandler extends Handler{
	final MyPetsActivity activity;
	MyPetsHandler(MyPetsActivity activity){
		this.activity = activity;
	}
    @Override
    public void handleMessage(Message msg) {
           // The dialog is dismissed for every message, including unknown codes, so it closes even
           // when the message is otherwise ignored.
           if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
        	   activity.loadingDialog.dismiss();
           }
           switch(msg.what){
	           // Code 4096 passes msg.obj unchanged to showPetsInfo; codes 65536 and 65537 each
	           // only show a short toast.
	           case 4096:
	        	   activity.showPetsInfo(msg.obj);
	        	   break;
	           case 65536:
	        	   Toast.makeText(activity.getApplicationContext(), "", 1000).show();
	        	   break;
	           case 65537:
	        	   Toast.makeText(activity.getApplicationContext(), "", 1000).show();
	        	   break;
	           default:
	        	   break;
            }
    }
}
