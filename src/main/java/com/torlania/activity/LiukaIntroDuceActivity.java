/*
 * Shows activity_liuka_intro under a TitleWidget with a fixed title, whose finish action goes to a
 * LiukaIntroFinishListener holding this activity.
 */
package com.torlania.activity;

import android.os.Bundle;

import com.torlania.ui.custom.TitleWidget;
import com.woyaoliuba.app.R;

public class LiukaIntroDuceActivity extends BaseActivity{
	private TitleWidget titleWidget;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liuka_intro);
		
		titleWidget = (TitleWidget)findViewById(R.id.mypets_title);
		
		titleWidget.setTitle("遛卡说明");
		titleWidget.setOnTitleFinish(new LiukaIntroFinishListener(LiukaIntroDuceActivity.this));

	}

}
