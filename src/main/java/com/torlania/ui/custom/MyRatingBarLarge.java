/*
 * Wraps a RatingBar, inflated from R.layout.view_myratingbar_large, in a LinearLayout. It sets the
 * bar's height to 34 dp and makes it touchable, and the public methods pass straight through to
 * that bar.
 */
package com.torlania.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.woyaoliuba.app.R;

public class MyRatingBarLarge extends LinearLayout{
	private RatingBar ratingBar;
	public MyRatingBarLarge(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_myratingbar_large, null);
		ratingBar = (RatingBar) view.findViewById(R.id.myRatingBar);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
		float scale = context.getResources().getDisplayMetrics().density;  
        // Converts 34 dp to pixels, rounded to the nearest pixel: at density 2.0 this is 34*2+0.5
        // = 68.5, which truncates to 68.
        params.height = (int) (34 * scale + 0.5f);  
        ratingBar.setLayoutParams(params);
		ratingBar.setIsIndicator(false);
		addView(view);
	}
	
	public float getRating(){
		return ratingBar.getRating();
	}
	
	public void setIsIndicator(boolean isIndicator){
		ratingBar.setIsIndicator(isIndicator);
	}
	public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener){
		ratingBar.setOnRatingBarChangeListener(listener);
	}
	public void setRating(float value){
		ratingBar.setRating(value);
	}
	/**
	 * The int value widens to float, so setRating(3) gives the same result as setRating(3f).
	 */
	public void setRating(int value){
		ratingBar.setRating(value);
	}

}
