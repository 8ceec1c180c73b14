/*
 * Handles the confirm button of MineFragment's logout dialog: it overwrites the stored user with
 * empty fields and relabels the fragment's button to the login text, so the next tap on it asks
 * for login again.
 */
package com.torlania.fragment;

import android.content.DialogInterface;

import com.torlania.util.UserStore;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final MineFragment mineFragment;

    LogoutConfirmListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // clear the stored user
        UserStore.saveUser("", "", "", mineFragment.context);
        mineFragment.loginButton.setText("登录");
        dialog.dismiss();
    }
}
