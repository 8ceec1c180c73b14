/*
 * Countdown for PetsUserResetLoginPassActivity that shows the seconds left on the request-code
 * button and restores its label and clickability when it ends.
 */
package com.torlania.activity;

import android.os.CountDownTimer;

class ResetPassCountDownTimer extends CountDownTimer{
	final PetsUserResetLoginPassActivity activity;

	ResetPassCountDownTimer(PetsUserResetLoginPassActivity petsUserResetLoginPassActivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = petsUserResetLoginPassActivity;
	}

	public void onFinish() {
		activity.requestCodeButton.setText("短信获取验证码");
     	activity.requestCodeButton.setClickable(true);
	}

	public void onTick(long millisUntilFinished) {
		// Whole seconds by integer division: 30999 ms remaining shows 30.
		activity.requestCodeButton.setText(millisUntilFinished/1000+"秒后可再次获取");
	}
}
