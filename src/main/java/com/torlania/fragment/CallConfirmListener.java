/*
 * Handles the confirm button of MineFragment's call dialog: it starts an ACTION_CALL intent for
 * the fragment's phoneNumber field through the fragment, then closes the dialog.
 */
package com.torlania.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final MineFragment mineFragment;

    CallConfirmListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL places the call directly instead of only opening the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + mineFragment.phoneNumber));
        mineFragment.startActivity(intent);
        dialog.dismiss();
    }
}
