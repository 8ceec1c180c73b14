/*
 * Draws a vertical column of evenly spaced entries and turns touches on it into letter-change
 * callbacks. dispatchTouchEvent maps a touch's y position to an index. It notifies the listener
 * and the popup TextView only when that index changes, and stores it in lastIndex. onDraw reads
 * lastIndex to highlight that entry. Both setters are optional: a null listener or popup is
 * skipped.
 */
package com.torlania.activity.citychoose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.woyaoliuba.app.R;

/**
 * 自定义控件
 * 右侧快速定位栏
 */
public class QuicLocationBar extends View {
	private String [] letters = {"","","",
			"","","",
			"","","",
			"","","",
			"","","",
			"","","",
			"","","",
			"","","",
			"","",""};
	
	/**
	 * -1 means no entry is pressed; it is reset on ACTION_UP so that touching the same entry again
	 * fires again.
	 */
	private int lastIndex = -1;
	private TextView dialogView; //弹出式对话框
	private Paint paint = new Paint();
	private OnTouchLetterChangedListener touchListener;
	
	
	public QuicLocationBar(Context context) {
		super(context);
	}

	public QuicLocationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuicLocationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		//计算当前点击的按钮在点击范围中所占的百分比。
		int index = (int) ((event.getY()/this.getHeight())*letters.length);
		switch(action){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				//更新背景颜色
				this.setBackgroundColor(this.getResources().getColor(R.color.gray));
				// Comparing with lastIndex stops ACTION_MOVE within one entry from repeating the
				// callback and the popup update.
				if(lastIndex != index && index >=0 && index < letters.length){
					//不同字母
					if (touchListener != null) {
						//通知监听器
						touchListener.onTouchLetterChanged(letters[index]);
					}
					if (dialogView != null) {
						dialogView.setText(letters[index]);
						dialogView.setVisibility(View.VISIBLE);
					}
					lastIndex  = index;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				lastIndex = -1;
				this.setBackgroundColor(this.getResources().getColor(R.color.right_bg));
				invalidate();
				if (dialogView != null) {
					dialogView.setVisibility(View.GONE);
				}
				break;
		}
		// Returning true keeps this view receiving the rest of the gesture, so MOVE and UP events
		// arrive here.
		return true;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width  = getWidth();
		int height = getHeight();
		
		// This uses integer division: a 600-pixel bar with 27 entries gets 22-pixel rows, leaving
		// 6 pixels unused at the bottom.
		int perItemHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(getResources().getColor(R.color.gray_bg));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			// Text size scales with the bar's width: a 64-pixel-wide bar gives 150*64/320 = 30.
			paint.setTextSize(150.0F*width/320.0F);  
			if (i == lastIndex) {
				paint.setColor(getResources().getColor(R.color.black));
				paint.setFakeBoldText(true);
			}
			float xPos = width/2 - paint.measureText(letters[i]) / 2;  
			// yPos is the text baseline at the bottom edge of row i, so each entry is drawn inside
			// its own row.
			float yPos = perItemHeight * i + perItemHeight; 
			canvas.drawText(letters[i], xPos, yPos, paint);  
			// reset clears the highlight colour and the fake bold, so the next entry is drawn from
			// defaults after the top of the loop sets it up again.
			paint.reset();
		}
	}
	
	public void setOnTouchLetterChangedListener(OnTouchLetterChangedListener listener){
		this.touchListener = listener;
	}
	public void setTextDialog(TextView text){
		this.dialogView = text;
	}
}
