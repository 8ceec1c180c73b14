/*
 * Any message clears the shared static flag HomeActivity.isExit, whatever its code.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HomeActivity.isExit = false;
	}
}
