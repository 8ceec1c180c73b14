/*
 * Dialog button listener that finishes the checkout activity whichever button is pressed, since
 * the which argument is ignored.
 */
package com.torlania.activity;

import android.content.DialogInterface;

class CheckPayCloseDialogListener implements DialogInterface.OnClickListener{
	final CheckPayAcvitity activity;

	CheckPayCloseDialogListener(CheckPayAcvitity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
