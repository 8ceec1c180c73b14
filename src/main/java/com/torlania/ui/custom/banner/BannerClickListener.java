/*
 * AdViewPager calls it on each single tap with getCurrentItem().
 */
package com.torlania.ui.custom.banner;

/**
 * 点击轮播图, position为ViewPager的页码
 */
public interface BannerClickListener {
	void onBannerClick(int position);
}
