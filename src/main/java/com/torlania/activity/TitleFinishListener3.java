package com.torlania.activity;

import android.view.View;

class TitleFinishListener3 implements View.OnClickListener{

	final LiukaIntroDuceActivity activity;

	TitleFinishListener3(LiukaIntroDuceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
