/*
 * Pairs an on/off flag with a count; until set they hold the Java field defaults, false and 0.
 */
package com.torlania.model;

/**
 * 切换控制类，用于描述某个功能呈啥状态
 */
public class ToggleState {
	private boolean enabled;
	private int count;
	public void setCount(int count) {
		this.count = count;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public int getCount() {
		return count;
	}
	
}
