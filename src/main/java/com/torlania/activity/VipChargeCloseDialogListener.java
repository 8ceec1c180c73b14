/*
 * Dialog button listener that finishes the VIP charge activity; which button was pressed is
 * ignored.
 */
package com.torlania.activity;

import android.content.DialogInterface;

class VipChargeCloseDialogListener implements DialogInterface.OnClickListener{
	final VipChargeActivity activity;

	VipChargeCloseDialogListener(VipChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
