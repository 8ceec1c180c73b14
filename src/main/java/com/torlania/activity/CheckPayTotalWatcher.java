/*
 * Recomputes the checkout price when the watched field changes. Its text is treated as the
 * undiscounted part and totalMoneyEdit as the discountable total. It shows the price and the
 * saving, and stores the price in activity.discountAfter.
 */
package com.torlania.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.torlania.util.AnimationUtil;
import com.torlania.util.ValidateUtil;

import java.math.BigDecimal;

class CheckPayTotalWatcher implements TextWatcher {
	final CheckPayAcvitity activity;

	CheckPayTotalWatcher(CheckPayAcvitity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/*
	 * 输入字符改变
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String total = activity.totalMoneyEdit.getText().toString();

		Log.i("GFH", "text改变了：" + s.toString());

		// The coupon label ends in "元", which is stripped before parsing; empty text counts as
		// "0元".
		String count_cheap = activity.couponMoneyView.getText().toString();

		if (ValidateUtil.isEmpty(count_cheap)) {
			count_cheap = "0元";
		}

		// Only payType 1 applies activity.discount; any other type leaves the factor at 1.
		String m_dis = "1";

		String type = activity.payType + "";

		if ("1".equals(type)) {

			m_dis = activity.discount;

		}

		if (ValidateUtil.isEmpty(total)) {

			total = "0";
		}

		String noCoupon = s.toString();

		if (ValidateUtil.isEmpty(noCoupon)) {

			noCoupon = "0";
		}

		Log.i("GFH", "小数：" + AnimationUtil.isVersionOrNumber(noCoupon));

		if (!ValidateUtil.isEmpty(total) && !ValidateUtil.isEmpty(noCoupon) && AnimationUtil.isVersionOrNumber(noCoupon) && AnimationUtil.isVersionOrNumber(total)) {

			// Example: typed 20, total 200, discount 0.9 and coupon "10元" give 20 + 0.9 × 200 − 10
			// = 190.
			float pay = new BigDecimal(noCoupon).add(new BigDecimal(m_dis).multiply(new BigDecimal(total))).subtract(new BigDecimal(count_cheap.replace("元", ""))).floatValue();

			activity.needPayView.setText(pay + "");

			// The saving with those numbers is (1 − 0.9) × 200 + 10 = 30.
			float save = BigDecimal.ONE.subtract(new BigDecimal(m_dis)).multiply(new BigDecimal(total)).add(new BigDecimal(count_cheap.replace("元", ""))).floatValue();

			activity.lessMoneyView.setText("为您省下" + save + "元");

			activity.discountAfter = pay;
		}
	}
}
