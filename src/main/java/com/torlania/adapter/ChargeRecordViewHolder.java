/*
 * Caches the four TextViews of one charge-record row, so ChargeRecordAdapter can refill a recycled
 * row without calling findViewById again.
 */
package com.torlania.adapter;

import android.widget.TextView;

class ChargeRecordViewHolder {
	TextView shopName;
    TextView orderNumber;
    TextView orderTime;
    TextView chargeMoney;
    final ChargeRecordAdapter adapter;

    ChargeRecordViewHolder( ChargeRecordAdapter chargeRecordAdapter) {
    	adapter = chargeRecordAdapter;
    }
}
