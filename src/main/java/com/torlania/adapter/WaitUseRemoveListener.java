/*
 * Remove-button handler for status "3" rows. It calls OrderFragment.instance.deleteOrder with the
 * item's getImageUrl value and "0", the same arguments as cancel and delete.
 */
package com.torlania.adapter;

import android.view.View;

import com.torlania.fragment.OrderFragment;
import com.torlania.model.ProductInfo;

class WaitUseRemoveListener implements View.OnClickListener {
	private final ProductInfo orderItem;
	final WaitUseAdapter adapter;
    WaitUseRemoveListener(WaitUseAdapter waitUseAdapter,ProductInfo item) {
		adapter = waitUseAdapter;
		orderItem = item;
	}

    @Override
    public void onClick(View v) {
    	// 移除
    	OrderFragment.instance.deleteOrder(orderItem.getImageUrl(),"0");
    }
}
