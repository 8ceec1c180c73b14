/*
 * Resets the login password through a phone verification code. The user first asks for an SMS
 * code: this posts the user id and phone number, starts a 30 s countdown and makes the request
 * button unclickable. The update button then checks the form and posts the phone, the new password
 * and the code. Both requests report to the same handler through their callbacks. The countdown
 * timer is cancelled in onDestroy so it does not keep ticking after the screen is gone.
 */
package com.torlania.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.torlania.net.RegisterCallBack;
import com.torlania.net.VerifyCodeCallback;
import com.torlania.ui.custom.TitleWidget;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.woyaoliuba.app.R;

public class PetsUserResetLoginPassActivity extends BaseActivity implements
		View.OnClickListener {
	
	
	private EditText newPassInput;
	private EditText confirmPassInput;
	private EditText phoneInput;
	private EditText codeInput;
	Button requestCodeButton;
	private Button updateButton;

	/**
	 * Package access; it is set only when the reset request is sent.
	 */
	Dialog loadingDialog;

	 /**
	  * Null until the first code request; each request replaces it with a new timer.
	  */
	 private CountDownTimer countDownTimer;
	
	private Handler  handler = new ResetPassHandler(this);


	private void initViews() {
		newPassInput = (EditText) findViewById(R.id.newpass);
		confirmPassInput = (EditText) findViewById(R.id.newpass1);
		phoneInput = (EditText) findViewById(R.id.phoneNum);
		codeInput = (EditText) findViewById(R.id.register_code);

		requestCodeButton = (Button) findViewById(R.id.request_code);
		updateButton = (Button) findViewById(R.id.updatepass);

	

		requestCodeButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);

		TitleWidget tw = (TitleWidget) findViewById(R.id.mypets_title);
		tw.setTitle("密码重置");
		tw.setOnTitleFinish(new ResetPassTitleFinishListener(this));
	}

	private void startCountDown() {
		// 30000 ms in total with 1000 ms ticks gives 30 ticks.
		countDownTimer =  new ResetPassCountDownTimer(this,30000,1000);
		countDownTimer.start();
	}

	private void requestSmsCode(String phone) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", UserStore.getUserInfo(this).get(2));
		// The phone number sent is read again from the input field and trimmed.
		params.addBodyParameter("phonenum", phoneInput.getText().toString().trim());
		VerifyCodeCallback codeCallback = new VerifyCodeCallback(this, handler);
		HttpUtil.request(handler, params, codeCallback, this,
				"http://203.0.113.10:8080/server/PetsUserResetPassRandomCodeAction");
	}

	private void submitNewPass() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", UserStore.getUserInfo(this).get(2));
		params.addBodyParameter("phonenum", phoneInput.getText().toString().trim());
		// The confirm password is not sent; it is only compared in onClick.
		params.addBodyParameter("newpass", newPassInput.getText().toString().trim());
		params.addBodyParameter("msgcode", codeInput.getText().toString().trim());

		RegisterCallBack registerCallBack = new RegisterCallBack(this, handler);
		HttpUtil.request(handler, params, registerCallBack, this,
				"http://203.0.113.10:8080/server/PetsUserResetPassAction");
		// The dialog is shown after the request has been handed to HttpUtil.
		loadingDialog = LoadingDialogs.create(this, R.string.loading_txt);
		loadingDialog.show();
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.request_code:
			// Only a non-empty trimmed phone number sends a request; e.g. "  " trims to "" and
			// shows the toast instead.
			String phone = phoneInput.getText().toString().trim();
			if ("".equals(phone)) {
				Toast.makeText(this, "手机号不能为空", 1000).show();
			} else {
				requestSmsCode(phone);
				startCountDown();
				// Blocks repeat taps while the code request and the countdown are running.
				requestCodeButton.setClickable(false);
			}
			break;
		case R.id.updatepass:
			// All four fields must be non-empty after trimming before the two passwords are
			// compared.
			if ("".equals(newPassInput.getText().toString().trim())
					|| "".equals(confirmPassInput.getText().toString()
							.trim())
					|| "".equals(phoneInput.getText().toString().trim())
					|| "".equals(codeInput.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "请把信息填写完整", 1000)
						.show();

			} else if (!newPassInput.getText().toString().trim()
					.equals(confirmPassInput.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "两次输入密码不一致", 1000)
						.show();
			} else {
				submitNewPass();

			}
			break;

		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pets_user_reset_login_pass);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// Null when no code was ever requested, hence the check.
		if(countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}
}
