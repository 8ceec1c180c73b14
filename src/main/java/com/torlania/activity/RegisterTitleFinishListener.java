/*
 * Title-bar click listener that finishes RegisterActivity when tapped, leaving the registration
 * form.
 */
package com.torlania.activity;

import android.view.View;

class RegisterTitleFinishListener implements View.OnClickListener{
	final RegisterActivity activity;

	RegisterTitleFinishListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
