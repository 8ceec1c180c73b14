/*
 * A title bar that inflates R.layout.title into itself and exposes a title text, a back image and
 * a right-hand button through setters. Every constructor calls initViews, so all three child views
 * are found before any setter can use them.
 */
package com.torlania.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.woyaoliuba.app.R;

public class TitleWidget extends RelativeLayout {
	
	private ImageView backButton;
	private Button saveButton;
	private Context context;
	private TextView titleView;
	public TitleWidget(Context context, AttributeSet attrs, int defStyle)
	{
		super(context,attrs,defStyle);
		this.context = context;
		initViews(context);
	}

	public TitleWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TitleWidget(Context context) {
		super(context);
		initViews(context);
	}
	
	/**
	 * Makes the right button visible, attaches the listener, and sets its label and white text.
	 * setOnTitleRight does the same but leaves the label and color unchanged.
	 */
	public void setRightButton(OnClickListener onClickListener,String doneString) {
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(onClickListener);
		saveButton.setText(doneString);
		saveButton.setTextColor(this.getResources().getColor(R.color.white));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setOnTitleFinish(OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}
	

	public void setOnTitleRight(OnClickListener listener) {
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(listener);
	}
	
	/**
	 * Because this view is passed as the root, the inflated views are attached directly under it,
	 * which is why findViewById on this view finds them.
	 */
	private void initViews(Context context){
		LayoutInflater.from(context).inflate(R.layout.title, this);

		titleView = (TextView) findViewById(R.id.title_tv);
		backButton = (ImageView) findViewById(R.id.back_btn);
		saveButton = (Button)findViewById(R.id.save_btn);

	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
}
