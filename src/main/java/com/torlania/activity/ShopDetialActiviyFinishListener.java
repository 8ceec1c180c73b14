/*
 * Click listener that finishes ShopDetialActiviy when its attached view is tapped.
 */
package com.torlania.activity;

import android.view.View;

class ShopDetialActiviyFinishListener implements View.OnClickListener{
	final ShopDetialActiviy activity;

	ShopDetialActiviyFinishListener(ShopDetialActiviy shopDetialActiviy) {
		activity = shopDetialActiviy;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
