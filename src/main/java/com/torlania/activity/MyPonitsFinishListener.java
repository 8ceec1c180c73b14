/*
 * Click listener that finishes MyPonitsActivity whenever its attached view is tapped.
 */
package com.torlania.activity;

import android.view.View;

class MyPonitsFinishListener implements View.OnClickListener{
	final MyPonitsActivity activity;

	MyPonitsFinishListener(MyPonitsActivity myPonitsActivity) {
		activity = myPonitsActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
