/*
 * Adds nothing beyond OnDismissListener's onDismiss; SharePopup takes this narrower type.
 */
package com.torlania.ui.custom.popup;

import android.widget.PopupWindow;

/**
 * 分享弹窗关闭时回调
 */
public interface ShareDismissListener extends PopupWindow.OnDismissListener {
	void onDismiss();
}
