/*
 * Dialog button listener that dials the number currently shown in the shop screen's telText,
 * trimmed of surrounding spaces, and then dismisses the dialog.
 */
package com.torlania.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

  class ShopDetialActiviyCallListener implements DialogInterface.OnClickListener{
	final ShopDetialActiviy activity;

	ShopDetialActiviyCallListener(ShopDetialActiviy shopDetialActiviy) {
		activity = shopDetialActiviy;
	}

	public void onClick(DialogInterface dialog, int which) {
		// ACTION_CALL places the call directly, which needs call permission.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + activity.telText.getText().toString().trim()));
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
