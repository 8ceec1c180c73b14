/*
 * Draws a light gray full ring, an orange arc from the top clockwise over progress × 360 degrees,
 * and the rounded percent in the middle; sizes derive from the smaller side so the ring stays
 * round and centered.
 */
package com.torlania.ui.custom.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: progress为0到1的小数, 圆环中间显示百分比
 */
public class CircleView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float progress;

	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(float progress) {
		// Values outside 0 to 1 are clamped, so 1.5 draws a full ring and -0.2 an empty one.
		this.progress = Math.max(0f, Math.min(progress, 1f));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 12;
		// Inset by the stroke width, since a stroke is drawn centered on the oval's edge.
		oval.set(stroke, stroke, size - stroke, size - stroke);
		oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(255, 140, 0));
		canvas.drawArc(oval, -90, 360 * progress, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(size / 5);
		// For 0.256 the arc sweeps about 92 degrees and the text reads 26%; subtracting half of
		// ascent plus descent centers the text vertically.
		canvas.drawText(Math.round(progress * 100) + "%", oval.centerX(),
				oval.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
