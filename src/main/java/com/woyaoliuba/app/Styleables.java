package com.woyaoliuba.app;

/**
 * 自定义控件的属性集(res/values/widgets.xml中的declare-styleable)
 */
public final class Styleables {
	/** 下标0: aspectRatio, 宽高比(float) */
	public static final int[] AutoAdjustHeightImageView = R.styleable.AutoAdjustHeightImageView;
}
