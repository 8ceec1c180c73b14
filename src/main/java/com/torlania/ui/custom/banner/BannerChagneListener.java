/*
 * AdViewPager calls it on each single tap, with the same page as BannerClickListener.
 */
package com.torlania.ui.custom.banner;

/**
 * 点击轮播图, index为ViewPager的页码
 */
public interface BannerChagneListener {
	void onBannerChanged(int index);
}
