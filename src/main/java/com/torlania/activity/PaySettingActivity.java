package com.torlania.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlania.ui.custom.TitleWidget;
import com.woyaoliuba.app.R;

/**
 * Pay settings: opens UpdatePassWord to set the VIP card's pay password. The open screen is kept
 * in current, so that a successful update closes it too. Login is required to open it.
 */
public class PaySettingActivity extends BaseActivity implements View.OnClickListener {
	static PaySettingActivity current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Login is checked before this screen registers itself in current.
		checkLogin(true);
		current = this;
		setContentView(R.layout.activity_pay_setting);
		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.mypets_title);
		titleWidget.setTitle("支付设置");
		titleWidget.setOnTitleFinish(new PaySettingTitleListener(this));
		findViewById(R.id.pay_password_layout).setOnClickListener(this);
	}

	@Override
	protected void onLoginResult(String userName) {
		super.onLoginResult(userName);
		// An empty user name means login did not complete, so the screen closes.
		if ("".equals(userName)) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, UpdatePassWord.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if current still points here, so a newer instance that replaced it stays
		// reachable.
		if (current == this) {
			current = null;
		}
	}
}
