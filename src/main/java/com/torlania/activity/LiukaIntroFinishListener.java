/*
 * Click listener that closes the intro activity, whatever view was clicked.
 */
package com.torlania.activity;

import android.view.View;

class LiukaIntroFinishListener implements View.OnClickListener{

	final LiukaIntroDuceActivity activity;

	LiukaIntroFinishListener(LiukaIntroDuceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
