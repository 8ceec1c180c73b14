/*
 * BannerAdapter maps pager positions to data indexes before calling it, sending 0 after setData.
 */
package com.torlania.ui.custom.banner;

/**
 * 轮播图翻到第index张(数据下标)
 */
public interface BannerPageListener {
	void onPageSelected(int index);
}
