/*
 * Draws the adapter's rows around currentItem with the center row in black, moving the selection
 * as a vertical drag crosses half a row, or jumping to a tapped row on release. offset holds the
 * part of a drag not yet turned into a row change and returns to 0 on release; every change goes
 * through setCurrentItem, which clamps to the adapter range and tells listeners in the order
 * added.
 */
package com.torlania.ui.custom.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torlania.ui.custom.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 上下拖动或点击某一行选中, 中间一行为当前项, 选中项改变时通知OnWheelChangedListener
 */
public class WheelView extends View {

	private ArrayWheelAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 2.2 times the 16sp text size; at a scaled density of 3 the text is 48px and a row 106px.
	 */
	private final int itemHeight;
	/**
	 * A release closer than this to the press point counts as a tap.
	 */
	private final int touchSlop;
	private float offset;
	private float lastY;
	private float downY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics()));
		itemHeight = Math.round(paint.getTextSize() * 2.2f);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public void setViewAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// Without an adapter or items the call is ignored and currentItem stays as it was.
		if (count == 0)
			return;
		index = Math.max(0, Math.min(index, count - 1));
		if (index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : listeners)
			listener.onChanged(this, old, index);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five rows of 106px ask for 530px plus padding; resolveSize lets the parent's spec cap
		// it.
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
		if (adapter == null)
			return;
		float textOffset = (paint.descent() + paint.ascent()) / 2;
		// One extra row on each side, so rows sliding in during a drag are drawn; for 5 visible
		// items i runs from -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount())
				continue;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(index), getWidth() / 2f,
					centerY + i * itemHeight + offset - textOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0)
			return false;
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			downY = lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			offset += y - lastY;
			lastY = y;
			// With 106px rows, a 60px drag down passes 53, so offset becomes -46 and the previous
			// item is selected.
			while (offset > itemHeight / 2f && currentItem > 0) {
				offset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (offset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
				offset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			// At the first or last item the loops stop, so this clamp keeps the overshoot within
			// half a row.
			offset = Math.max(-itemHeight / 2f, Math.min(offset, itemHeight / 2f));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// On a 530px view, a tap at y = 400 is (400 - 265) / 106 ≈ 1.27 rows below center,
			// rounding to 1, so the next item is selected.
			if (Math.abs(y - downY) < touchSlop)
				setCurrentItem(currentItem + Math.round((y - getHeight() / 2f) / itemHeight));
			// fall through
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
