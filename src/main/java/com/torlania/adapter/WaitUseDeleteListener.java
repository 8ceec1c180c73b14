/*
 * Delete-button handler for status "1" rows. It passes the item's getImageUrl value and "0" to
 * OrderFragment.instance.deleteOrder, so that static instance must already be set.
 */
package com.torlania.adapter;

import android.view.View;

import com.torlania.fragment.OrderFragment;
import com.torlania.model.ProductInfo;

class WaitUseDeleteListener implements View.OnClickListener {
	private final ProductInfo orderItem;
	final WaitUseAdapter adapter;
    WaitUseDeleteListener(WaitUseAdapter waitUseAdapter, ProductInfo item) {
    	adapter = waitUseAdapter;
    	orderItem = item;
    }

    @Override
    public void onClick(View v) {
    	// 删除
    	OrderFragment.instance.deleteOrder(orderItem.getImageUrl(),"0");
    }
}
