/*
 * Receives MineFragment's member-info result, since loadMyInfo passes this handler with its
 * request. Every message first closes the loading dialog; then the result either fills the views
 * or shows a toast.
 */
package com.torlania.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class MineHandler extends Handler {
    private final MineFragment mineFragment;

    MineHandler(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i("GFH", "ssssssssssssssss");
        // Because this runs before the switch, even an unmatched code ends the loading state.
        if (mineFragment.loadingDialog != null && mineFragment.loadingDialog.isShowing()) {
            mineFragment.loadingDialog.dismiss();
        }
        switch (msg.what) {
            // member info loaded
            case 4096:
                mineFragment.updateUserInfo(msg.obj);
                break;
            // load failed, obj holds the message
            case 4097:
                Toast.makeText(mineFragment.context, (String) msg.obj, 1000).show();
                break;
        }
    }
}
