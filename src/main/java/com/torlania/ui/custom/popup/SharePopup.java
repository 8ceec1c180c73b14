/*
 * Inflates the share layout into a full-width, focusable popup; both share buttons get the
 * caller's one click listener, which tells them apart by view id, and the dismiss listener is
 * called whenever the popup closes.
 */
package com.torlania.ui.custom.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.woyaoliuba.app.R;

/**
 * 底部分享弹窗: 分享到微信好友或朋友圈, 点击交给调用方的监听, 关闭时通知ShareDismissListener
 */
public class SharePopup extends PopupWindow {

	public SharePopup(Activity context, View.OnClickListener clickListener, ShareDismissListener dismissListener) {
		super(LayoutInflater.from(context).inflate(R.layout.share_popup, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		view.findViewById(R.id.btn_share_wechat).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_share_wechat_friend).setOnClickListener(clickListener);
		// A background is set together with outside-touchable so a tap outside closes the popup.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
		setOnDismissListener(dismissListener);
	}
}
