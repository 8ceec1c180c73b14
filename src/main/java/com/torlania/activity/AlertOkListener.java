/*
 * Dialog button listener that closes the owning OrderCheckActivity when any button it is attached
 * to is clicked.
 */
package com.torlania.activity;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener{
	final OrderCheckActivity activity;

	AlertOkListener(OrderCheckActivity orderCheckActivity) {
		activity = orderCheckActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
