/*
 * Callback that QuicLocationBar invokes with the bar entry that was newly touched.
 */
package com.torlania.activity.citychoose;

/**
 * 滑动时监听器
 */
public interface OnTouchLetterChangedListener {
	public void onTouchLetterChanged(String s);
}
