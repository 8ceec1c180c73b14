/*
 * Handler tied to ShopDetialActivity that handles no codes itself and passes every message to the
 * base Handler, which does nothing with it.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;

class ShopDetailBannerHandler extends Handler{
	final ShopDetialActivity activity;

	ShopDetailBannerHandler(ShopDetialActivity shopDetialActivity) {
		activity = shopDetialActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
