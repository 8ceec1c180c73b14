/*
 * Click listener that finishes the VIP charge activity, whatever view was clicked.
 */
package com.torlania.activity;

import android.view.View;

class VipChargeBackListener implements View.OnClickListener{
	final VipChargeActivity activity;

	VipChargeBackListener(VipChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
