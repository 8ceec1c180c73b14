/*
 * Click listener that finishes the VIP charge record activity, whatever view was clicked.
 */
package com.torlania.activity;

import android.view.View;

class VipChargeRecordBackListener implements View.OnClickListener{
	final VipChargeRecordActivity activity;

	VipChargeRecordBackListener(VipChargeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
