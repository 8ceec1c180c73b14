/*
 * Pay-button handler for status "0" rows. It forwards the item's price, title, original price,
 * subtitle and product id, together with the "wait_pay" tag, to
 * OrderFragment.instance.openOrderCheck, so that static instance must exist when clicked.
 */
package com.torlania.adapter;

import android.view.View;

import com.torlania.fragment.OrderFragment;
import com.torlania.model.ProductInfo;

class WaitUsePayListener implements View.OnClickListener {
   private final ProductInfo orderItem;
   final WaitUseAdapter adapter;
    WaitUsePayListener(WaitUseAdapter waitUseAdapter, ProductInfo item) {
    	adapter = waitUseAdapter;
    	orderItem = item;
    }

    @Override
    public void onClick(View v) {
     // 付款
    	OrderFragment.instance.openOrderCheck(orderItem.getPrice(),orderItem.getTitle(),orderItem.getOriginalPrice(),orderItem.getSubtitle(),orderItem.getProductId(),"wait_pay");
    }
}
