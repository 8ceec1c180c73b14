/*
 * Gives a ScrollView a damped overscroll bounce. While the list is scrolled to its top or bottom,
 * a drag moves the first child beyond its normal position. On release, the child slides back.
 * originalRect holds the child's resting bounds and is empty while nothing is displaced, so it
 * works as the "moved" flag shared by handleTouch, isContentMoved and animateBack.
 */
package com.torlania.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	private View contentView;
	private Rect originalRect = new Rect();
	private float lastY;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * getTop() is read before layout() restores the bounds, so the animation starts from the
	 * dragged position; clearing originalRect afterwards marks the content as no longer moved.
	 */
	public void animateBack() {
		TranslateAnimation animation = new TranslateAnimation(0, 0, contentView
				.getTop(), originalRect.top);
		animation.setDuration(200);
		contentView.startAnimation(animation);
		contentView.layout(originalRect.left, originalRect.top,
				originalRect.right, originalRect.bottom);
		originalRect.setEmpty();
	}

	public void handleTouch(MotionEvent ev) {
		// Sampled before the switch, so on UP or CANCEL it reflects the drag that just ended.
		boolean isMoving = isContentMoved();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			int deltaY = (int) (lastY - y);
			// Damps the drag to a quarter: a finger moving down 40 px gives (lastY - y) = -40,
			// then -10, and the content's top rises by 10.
			deltaY /= 4;
			lastY = y;

			if (isAtEdge()) {
				// The first move at an edge only records the resting bounds, and later moves shift
				// the content.
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(),
							contentView.getTop(), contentView.getRight(),
							contentView.getBottom());
				} else {
					int top = contentView.getTop() - deltaY;
					contentView.layout(contentView.getLeft(), top, contentView
							.getRight(), contentView.getBottom() - deltaY);
				}
			}

			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isMoving) {
				animateBack();
			}

			break;
		default:
			break;
		}
	}

	public boolean isContentMoved() {
		return !originalRect.isEmpty();
	}

	public boolean isAtEdge() {
		// offset is the largest scrollY: content 1500 px high in a 1000 px view gives 500. When
		// the content is shorter than the view, offset is negative and only scrollY 0 counts as an
		// edge.
		int offset = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();

		if (scrollY == 0 || scrollY == offset) {
			return true;
		}

		return false;
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		}

		// The bounce logic runs alongside the normal scrolling, and super still handles every
		// event.
		handleTouch(ev);
		return super.onTouchEvent(ev);
	}

}
