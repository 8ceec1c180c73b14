/*
 * VipPayDialog calls it on confirm, passing the field's text as typed.
 */
package com.torlania.ui.custom.vippay;

/**
 * 会员卡支付对话框确认时收到输入的支付密码
 */
public interface VipPayListener {
	void onInputConfirmed(String password);
}
