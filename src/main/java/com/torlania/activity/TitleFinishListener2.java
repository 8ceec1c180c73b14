package com.torlania.activity;

import android.view.View;

/**
 * Title-bar back: closes the shop detail screen.
 */
class TitleFinishListener2 implements View.OnClickListener{
	final ShopDetialActiviy activity;

	TitleFinishListener2(ShopDetialActiviy shopDetialActiviy) {
		activity = shopDetialActiviy;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
