/*
 * Countdown that shows the seconds left on the registration screen's request-code button and, when
 * time runs out, restores its label and makes it clickable again.
 */
package com.torlania.activity;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer{
	final RegisterActivity activity;

	RegisterCountDownTimer(RegisterActivity registerActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = registerActivity;
	}

	public void onFinish() {
		activity.requestCodeButton.setText("短信获取验证码");
     	activity.requestCodeButton.setClickable(true);
	}

	public void onTick(long millisUntilFinished) {
		// Integer division shows whole seconds: 59500 ms left displays 59.
		activity.requestCodeButton.setText(millisUntilFinished/1000+"秒后可再次获取");
	}
}
