/*
 * Shows the price and a password field; confirm passes the typed password to the listener and
 * either button dismisses the dialog.
 */
package com.torlania.ui.custom.vippay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.woyaoliuba.app.R;

/**
 * 会员卡支付对话框: 显示应付金额, 输入会员支付密码, 确认后交给VipPayListener
 */
public class VipPayDialog extends Dialog implements View.OnClickListener {

	private final int layoutId;
	/**
	 * Kept so a price set before onCreate, when priceText does not exist yet, is applied once the
	 * views are found.
	 */
	private String price;
	private TextView priceText;
	private EditText passwordInput;
	private VipPayListener payListener;

	public VipPayDialog(Context context, int theme, int layoutId, String price, String discount) {
		super(context, theme);
		this.layoutId = layoutId;
		this.price = price;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		priceText = (TextView) findViewById(R.id.vip_pay_price);
		passwordInput = (EditText) findViewById(R.id.vip_pay_password);
		findViewById(R.id.vip_pay_confirm).setOnClickListener(this);
		findViewById(R.id.vip_pay_cancel).setOnClickListener(this);
		// Applies the price stored by the constructor or by an earlier setPrice call.
		setPrice(price, "0");
	}

	public void setPayListener(VipPayListener listener) {
		payListener = listener;
	}

	/** 应付金额; 调用方的第二个参数恒为"0" */
	public void setPrice(String price, String discount) {
		this.price = price;
		if (priceText != null)
			priceText.setText("￥" + price);
	}

	@Override
	public void onClick(View v) {
		// The password goes out unchecked, so an empty string reaches the listener; without a
		// listener confirm only dismisses.
		if (v.getId() == R.id.vip_pay_confirm && payListener != null)
			payListener.onInputConfirmed(passwordInput.getText().toString());
		dismiss();
	}
}
