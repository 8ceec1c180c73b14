/*
 * Turns share outcome messages into toasts for MineFragment, which passes this handler to
 * ShareHelper.share. Codes 1000, 1001 and 1002 map to the success, failure and cancel texts, and
 * other codes are ignored.
 */
package com.torlania.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareResultHandler extends Handler {
    private final MineFragment mineFragment;

    ShareResultHandler(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                Toast.makeText(mineFragment.context, "分享成功", 1000).show();
                break;
            case 1001:
                Toast.makeText(mineFragment.context, "分享失败", 1000).show();
                break;
            case 1002:
                Toast.makeText(mineFragment.context, "分享取消", 1000).show();
                break;
        }

    }
}
