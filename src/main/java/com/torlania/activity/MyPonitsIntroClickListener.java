/*
 * Click listener on the points screen that opens MyPointsIntroActivity with a bare intent, so the
 * intro screen receives no extras.
 */
package com.torlania.activity;

import android.content.Intent;
import android.view.View;

class MyPonitsIntroClickListener implements View.OnClickListener{
	final MyPonitsActivity activity;

	MyPonitsIntroClickListener(MyPonitsActivity myPonitsActivity) {
		activity = myPonitsActivity;
	}

	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(activity.getApplicationContext(), MyPointsIntroActivity.class);
		activity.startActivity(intent);
	}
}
