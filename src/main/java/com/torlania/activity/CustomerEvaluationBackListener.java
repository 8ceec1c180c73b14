/*
 * Click listener that finishes the customer evaluation activity, whatever view was clicked.
 */
package com.torlania.activity;

import android.view.View;

class CustomerEvaluationBackListener implements View.OnClickListener{
	final CustomerEvaluationActivity activity;

	CustomerEvaluationBackListener(CustomerEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
