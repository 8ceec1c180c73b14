/*
 * Callback that ChargeAmountAdapter calls with the grid position that was just clicked.
 */
package com.torlania.adapter;

public interface OnChargeSelectListener {
	public void onSelect(int position);
}
