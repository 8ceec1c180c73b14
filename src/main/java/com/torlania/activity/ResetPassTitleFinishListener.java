/*
 * Title-bar click listener that finishes PetsUserResetLoginPassActivity when tapped, abandoning
 * the password reset.
 */
package com.torlania.activity;

import android.view.View;

class ResetPassTitleFinishListener implements View.OnClickListener{
	final PetsUserResetLoginPassActivity activity;

	ResetPassTitleFinishListener(PetsUserResetLoginPassActivity petsUserResetLoginPassActivity) {
		activity = petsUserResetLoginPassActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
