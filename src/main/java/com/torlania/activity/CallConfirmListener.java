/*
 * Dialog button listener that starts a phone call to the shop detail activity's tel number and
 * then closes the dialog.
 */
package com.torlania.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmListener implements DialogInterface.OnClickListener{
	final ShopDetialActivity activity;

	CallConfirmListener(ShopDetialActivity shopDetialActivity) {
		activity = shopDetialActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// ACTION_CALL places the call directly instead of opening the dialer, which needs call
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + activity.tel));
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
