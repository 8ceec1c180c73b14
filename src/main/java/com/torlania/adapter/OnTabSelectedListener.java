/*
 * Callback that TabPagerAdapter calls with each page index the pager selects.
 */
package com.torlania.adapter;

public interface OnTabSelectedListener {

	public void onTabSelected(int position);
	
}
