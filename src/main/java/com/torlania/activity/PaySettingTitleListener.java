/*
 * Title-bar click listener that finishes PaySettingActivity when its view is tapped.
 */
package com.torlania.activity;

import android.view.View;

class PaySettingTitleListener implements View.OnClickListener{
	final PaySettingActivity activity;

	PaySettingTitleListener(PaySettingActivity paySettingActivity) {
		activity = paySettingActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
