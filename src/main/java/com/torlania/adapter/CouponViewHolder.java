/*
 * Per-row cache of CouponAdapter's five TextViews, stored as a row view's tag so that recycled
 * rows skip the view lookups.
 */
package com.torlania.adapter;

import android.widget.TextView;

class CouponViewHolder {
	final CouponAdapter adapter;
	CouponViewHolder(CouponAdapter adapter){
		this.adapter = adapter;
	}
	// 现金
	TextView moneyView;
	// 过期时间
	TextView outdateView;
	// 券名
	TextView nameView;
	// 有效使用时间
	TextView timeView;
	// 订单金额达到多少
	TextView enoughView;
}
