/*
 * Click listener on the points intro screen that simply finishes MyPointsIntroActivity when its
 * view is tapped.
 */
package com.torlania.activity;

import android.view.View;

class MyPointsIntroFinishListener implements View.OnClickListener{
	final MyPointsIntroActivity activity;

	MyPointsIntroFinishListener(MyPointsIntroActivity myPointsIntroActivity) {
		activity = myPointsIntroActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
