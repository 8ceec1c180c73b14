/*
 * Title-bar click listener that finishes OrderCheckActivity when tapped.
 */
package com.torlania.activity;

import android.view.View;

class TitleFinishListener implements View.OnClickListener{
	final OrderCheckActivity activity;

	TitleFinishListener(OrderCheckActivity payCheckActivity) {
		activity = payCheckActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
