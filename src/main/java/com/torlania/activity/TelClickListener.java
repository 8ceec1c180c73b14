/*
 * Click listener that asks ShopDetialActiviy to show its call confirmation prompt with a fixed
 * question.
 */
package com.torlania.activity;

import android.view.View;

class TelClickListener implements View.OnClickListener{
	final ShopDetialActiviy activity;

	TelClickListener(ShopDetialActiviy shopDetialActiviy) {
		activity = shopDetialActiviy;
	}

	public void onClick(View v) {
		activity.showCallConfirm("是否拨打电话");
	}
}
