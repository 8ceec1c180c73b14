/*
 * Registers a new user with a phone number, a password and an SMS verification code. Requesting a
 * code posts the phone as username to the message endpoint, starts a 30 s countdown and makes the
 * code button unclickable. The register button validates the form and posts the phone, password
 * and code along with the stored user id. Both requests use callbacks that report to the one
 * handler, and the timer is cancelled when the activity is destroyed.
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText codeInput;
	Button requestCodeButton;
	private Button registerButton;

	/**
	 * Null until the first code request; a new timer replaces it each time.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * Package access; it is created and shown once the register request has been handed off.
	 */
	Dialog loadingDialog;

	private Handler handler = new RegisterHandler(this);

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.phoneNum);
		passwordInput = (EditText) findViewById(R.id.password_1);
		confirmPasswordInput = (EditText) findViewById(R.id.password_2);
		codeInput = (EditText) findViewById(R.id.register_code);

		requestCodeButton = (Button) findViewById(R.id.request_code);
		registerButton = (Button) findViewById(R.id.register);

		requestCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		TitleWidget tw = (TitleWidget) findViewById(R.id.mypets_title);
		tw.setTitle("用户注册");
		tw.setOnTitleFinish(new RegisterTitleFinishListener(this));
	}

	private void submitRegister() {
		RequestParams params = new RequestParams();
		// The third entry of the stored user info goes as userid, and the phone number goes as
		// username.
		params.addBodyParameter("userid", UserStore.getUserInfo(this).get(2));
		params.addBodyParameter("username", phoneInput.getText().toString()
				.trim());
		params.addBodyParameter("password", passwordInput.getText().toString()
				.trim());
		// Only the first password is sent; the confirmation takes part only in the equality check
		// in onClick.
		params.addBodyParameter("code", codeInput.getText().toString().trim());
		RegisterCallBack registerCallBack = new RegisterCallBack(this, handler);
		HttpUtil.request(handler, params, registerCallBack, this,
				"http://203.0.113.10:8080/server/appregister");
		loadingDialog = LoadingDialogs.create(this, R.string.loading_txt);
		loadingDialog.show();
	}

	private void requestSmsCode(String phone) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", UserStore.getUserInfo(this).get(2));
		// The phone passed in has already been trimmed by onClick.
		params.addBodyParameter("username", phone);
		VerifyCodeCallback codeCallback = new VerifyCodeCallback(this, handler);
		HttpUtil.request(handler, params, codeCallback, this,
				"http://203.0.113.10:8080/server/MSGSendAction");
	}

	private void startCountDown() {
		// 30 ticks of 1000 ms over 30000 ms.
		countDownTimer = new RegisterCountDownTimer(this,30000,1000);
		countDownTimer.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			// The empty checks come first, so an all-blank form shows the fill-in toast and never
			// reaches the mismatch toast.
			if ("".equals(passwordInput.getText().toString().trim())
					|| "".equals(confirmPasswordInput.getText().toString()
							.trim())
					|| "".equals(phoneInput.getText().toString().trim())
					|| "".equals(codeInput.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "请把信息填写完整", 1000)
						.show();

			} else if (!passwordInput.getText().toString().trim()
					.equals(confirmPasswordInput.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "两次输入密码不一致", 1000)
						.show();
			} else {
				submitRegister();

			}
			break;
		case R.id.request_code:
			String phone = phoneInput.getText().toString().trim();

			if ("".equals(phone)) {
				Toast.makeText(this, "手机号不能为空", 1000).show();
			} else {
				requestSmsCode(phone);
				startCountDown();
				// Prevents a second code request while the first one and its countdown are
				// running.
				requestCodeButton.setClickable(false);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_user);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it does not run on after the screen is gone.
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}
}
