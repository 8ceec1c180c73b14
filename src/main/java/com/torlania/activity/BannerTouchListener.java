/*
 * Touch listener that pauses the shop-detail banner's auto-scroll while a finger is down and
 * resumes it when the gesture ends.
 */
package com.torlania.activity;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener{
	final ShopDetialActivity activity;

	BannerTouchListener(ShopDetialActivity shopDetialActivity) {
		activity = shopDetialActivity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		activity.bannerAdapter.setAutoScroll(false);
		// ACTION_UP or ACTION_CANCEL turns auto-scroll back on.
		if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
			activity.bannerAdapter.setAutoScroll(true);
		} 
		// Returning false leaves the event unconsumed, so the banner view still receives it and
		// can be swiped.
		return false;
	}
}
