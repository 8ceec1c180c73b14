/*
 * Recomputes the checkout price whenever the watched amount field changes. The price is the
 * no-discount part plus the discounted amount minus the coupon. It shows the price and the saving,
 * and stores the price in activity.discountAfter.
 */
package com.torlania.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.torlania.util.AnimationUtil;
import com.torlania.util.ValidateUtil;

import java.math.BigDecimal;

class CheckPayAmountWatcher implements TextWatcher {
	
	final CheckPayAcvitity activity;

	CheckPayAmountWatcher(CheckPayAcvitity activity) {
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

	
		String noDiscount = activity.noDiscountEdit.getText()
				.toString().trim();
		
		// The coupon value is read from its label, whose text ends in "元". That unit is stripped
		// before parsing, and an empty label counts as "0元".
		String count_cheap=activity.couponMoneyView.getText()
				.toString();
		if (ValidateUtil.isEmpty(count_cheap)) {
			
			count_cheap="0元";
		}

		if (ValidateUtil.isEmpty(noDiscount)) {
			
			noDiscount="0";
		}
		
		// The discount factor stays 1 unless payType is 1, so other payment types pay the full
		// amount.
		String m_dis="1";
		
		Log.i("GFH","payType="+activity.payType);

		String type=activity.payType+"";

		if("1".equals(type)){
			
			Log.i("GFH","sss");

			m_dis=activity.discount;

		}
		
		Log.i("GFH","m_dis="+m_dis);
		
		String amount =s.toString().trim();
		
	
		if (ValidateUtil.isEmpty(amount)) {
			amount = "0";
		}

		if (!ValidateUtil.isEmpty(noDiscount) && AnimationUtil.isVersionOrNumber(amount)
				&& AnimationUtil.isVersionOrNumber(noDiscount)) {
			



			// Example: noDiscount 10, amount 100, discount 0.8 and coupon "5元" give 10 + 0.8 × 100
			// − 5 = 85.
			float pay=new BigDecimal(noDiscount).add(new BigDecimal(m_dis).multiply(new BigDecimal(amount))).subtract(new BigDecimal(count_cheap.replace("元", ""))).floatValue();

			activity.needPayView
					.setText(pay + "");
			
			// The saving is the discount's share plus the coupon; with the same numbers, (1 − 0.8)
			// × 100 + 5 = 25.
			float save=BigDecimal.ONE.subtract(new BigDecimal(m_dis)).multiply(new BigDecimal(amount)).add(new BigDecimal(count_cheap.replace("元", ""))).floatValue();

			activity.lessMoneyView.setText("为您省下"
					+ save + "元");
			
			activity.discountAfter=pay;

		}
	}
}
