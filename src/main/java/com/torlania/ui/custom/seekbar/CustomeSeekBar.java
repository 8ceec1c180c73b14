/*
 * SeekBar with a maximum of 100 whose onTouchEvent returns false, so touching it does not move the
 * thumb; only code sets the value.
 */
package com.torlania.ui.custom.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 显示会员升级进度(0-100)的进度条, 只显示不可拖动
 */
public class CustomeSeekBar extends SeekBar {

	public CustomeSeekBar(Context context) {
		this(context, null);
	}

	public CustomeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.seekBarStyle);
		setMax(100);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
