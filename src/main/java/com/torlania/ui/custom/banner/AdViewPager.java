/*
 * Feeds every touch to a GestureDetector before normal ViewPager handling, so a single tap is
 * recognized while swipes still page as usual; a tap reports getCurrentItem() to both the click
 * listener and the change listener when each is set.
 */
package com.torlania.ui.custom.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 轮播图的ViewPager, 单击时通知点击监听
 */
public class AdViewPager extends ViewPager {

	private BannerClickListener clickListener;
	private BannerChagneListener chagneListener;
	private final GestureDetector detector;

	public AdViewPager(Context context) {
		this(context, null);
	}

	public AdViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (clickListener != null)
					clickListener.onBannerClick(getCurrentItem());
				if (chagneListener != null)
					chagneListener.onBannerChanged(getCurrentItem());
				return false;
			}
		});
	}

	public void setOnSingleClickListener(BannerClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Same name as the other setter; the argument's type decides which listener is stored.
	 */
	public void setOnSingleClickListener(BannerChagneListener listener) {
		chagneListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		// The detector's result is ignored, so paging behaves as in a plain ViewPager.
		return super.dispatchTouchEvent(ev);
	}
}
