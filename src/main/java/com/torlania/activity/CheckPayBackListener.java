/*
 * Click listener that closes the checkout activity, returning to the screen beneath it.
 */
package com.torlania.activity;

import android.view.View;

class CheckPayBackListener implements View.OnClickListener{
	final CheckPayAcvitity activity;

	CheckPayBackListener(CheckPayAcvitity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
