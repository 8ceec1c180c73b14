/*
 * Wraps an array for a wheel: the count is the array length, and an out-of-range index or a null
 * entry gives empty text.
 */
package com.torlania.ui.custom.wheel.adapters;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		if (index < 0 || index >= items.length || items[index] == null)
			return "";
		return items[index].toString();
	}
}
