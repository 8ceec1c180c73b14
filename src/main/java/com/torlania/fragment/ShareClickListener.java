/*
 * Handles the buttons inside MineFragment's share popup: it always closes the popup first, then
 * starts the matching share on the fragment; any other button id only closes the popup.
 */
package com.torlania.fragment;

import android.view.View;

import com.woyaoliuba.app.R;

class ShareClickListener implements View.OnClickListener {
    private final MineFragment mineFragment;

    ShareClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        mineFragment.sharePopup.dismiss();
        switch (v.getId()) {
            case R.id.btn_share_wechat:
                mineFragment.shareAppWechat();
                break;
            case R.id.btn_share_wechat_friend:
                mineFragment.shareAppWechatFriend();
                break;
        }

    }
}
