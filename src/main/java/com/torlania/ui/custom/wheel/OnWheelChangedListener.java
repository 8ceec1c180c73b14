/*
 * WheelView calls it only when the clamped index actually changes.
 */
package com.torlania.ui.custom.wheel;

/**
 * 滚轮选中项改变时回调
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
