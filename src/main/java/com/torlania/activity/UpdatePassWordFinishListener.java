/*
 * Click listener that finishes UpdatePassWord when its view is tapped.
 */
package com.torlania.activity;

import android.view.View;

class UpdatePassWordFinishListener implements View.OnClickListener{
	final UpdatePassWord activity;

	UpdatePassWordFinishListener(UpdatePassWord updatePassWord) {
		activity = updatePassWord;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
