/*
 * Banner page-change listener for ShopDetialActivity whose onBannerChanged does nothing, so page
 * changes have no effect.
 */
package com.torlania.activity;

import com.torlania.ui.custom.banner.BannerChagneListener;

class BannerClickListener implements BannerChagneListener{
	final ShopDetialActivity activity;

	BannerClickListener(ShopDetialActivity shopDetialActivity) {
		activity = shopDetialActivity;
	}

	public void onBannerChanged(int index) {
		
	}
}
