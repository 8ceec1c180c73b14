/*
 * Refund-button handler for status "2" rows. It makes the same deleteOrder call as cancel, with
 * the item's getImageUrl value first but "1" as the second argument.
 */
package com.torlania.adapter;

import android.view.View;

import com.torlania.fragment.OrderFragment;
import com.torlania.model.ProductInfo;

class WaitUseRefundListener implements View.OnClickListener {
	private final ProductInfo orderItem;
	final WaitUseAdapter adapter;

    WaitUseRefundListener(WaitUseAdapter waitUseAdapter, ProductInfo item) {
    	adapter = waitUseAdapter;
    	orderItem = item;
    }

    @Override
    public void onClick(View v) {
    	OrderFragment.instance.deleteOrder(orderItem.getImageUrl(),"1");
    }
}
