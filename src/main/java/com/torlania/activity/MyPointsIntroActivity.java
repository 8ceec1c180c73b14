/*
 * Points rules screen: it sets its layout, titles the TitleWidget "积分规则" and attaches
 * MyPointsIntroFinishListener to the title's finish action.
 */
package com.torlania.activity;

import android.os.Bundle;

import com.torlania.ui.custom.TitleWidget;
import com.woyaoliuba.app.R;

public class MyPointsIntroActivity extends com.torlania.activity.BaseActivity {
	private TitleWidget titleWidget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypoints_intro);
		titleWidget = (TitleWidget) findViewById(R.id.mypets_title);
		titleWidget.setTitle("积分规则");
		titleWidget.setOnTitleFinish(new MyPointsIntroFinishListener(this));
	}
}
