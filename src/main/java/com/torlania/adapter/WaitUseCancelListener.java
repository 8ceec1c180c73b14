/*
 * Cancel-button handler for status "0" rows. It calls OrderFragment.instance.deleteOrder with the
 * item's getImageUrl value and "0". OrderFragment.instance must be set before a click, or the call
 * throws NullPointerException.
 */
package com.torlania.adapter;

import android.view.View;

import com.torlania.fragment.OrderFragment;
import com.torlania.model.ProductInfo;

class WaitUseCancelListener implements View.OnClickListener {
    private final ProductInfo orderItem;
	final WaitUseAdapter adapter;

    WaitUseCancelListener(WaitUseAdapter waitUseAdapter, ProductInfo item) {
    	adapter = waitUseAdapter;
    	orderItem = item;
    }

    @Override
    public void onClick(View v) {
    	
    	OrderFragment.instance.deleteOrder(orderItem.getImageUrl(),"0");
    }
}
