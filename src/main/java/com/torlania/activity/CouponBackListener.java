/*
 * Click listener that finishes the coupon activity, ignoring which view was clicked.
 */
package com.torlania.activity;

import android.view.View;

class CouponBackListener implements View.OnClickListener{
	final CouponActivity activity;

	CouponBackListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
