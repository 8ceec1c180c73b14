/*
 * Copies the trimmed custom amount into payMoney with a "￥" suffix, so "50" shows as "50￥", then
 * dismisses the dialog.
 */
package com.torlania.activity;

import android.content.DialogInterface;

class VipChargeAmountDialogListener implements DialogInterface.OnClickListener{
	final VipChargeActivity activity;

	VipChargeAmountDialogListener(VipChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.payMoney.setText(activity.customAmountInput.getText().toString().trim()+"￥");
		dialog.dismiss();
	}
}
