/*
 * Click listener that runs MyPetsActivity's validateAndUpdate whenever the attached view is
 * tapped.
 */
package com.torlania.activity;

import android.view.View;

class MyPetsClickListener implements View.OnClickListener{
	final MyPetsActivity activity;

	MyPetsClickListener(MyPetsActivity myPetsActivity) {
		activity = myPetsActivity;
	}

	public void onClick(View v) {
		activity.validateAndUpdate();
	}
}
