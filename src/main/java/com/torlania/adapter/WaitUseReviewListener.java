/*
 * Review-button handler for status "2" rows. It starts PaySuccessActivity with the order's
 * subtitle, original price, price and getImageUrl values as the ordernumber, packageid, storeid
 * and orderid extras. It starts the activity through the context of the adapter it holds, so that
 * adapter reference must stay set.
 */
package com.torlania.adapter;

import android.content.Intent;
import android.view.View;

import com.torlania.activity.PaySuccessActivity;
import com.torlania.model.ProductInfo;

class WaitUseReviewListener implements View.OnClickListener {
	private final ProductInfo orderItem;
	final WaitUseAdapter adapter;
    WaitUseReviewListener(WaitUseAdapter waitUseAdapter, ProductInfo item) {
		adapter = waitUseAdapter;
		orderItem = item;
	}

    @Override
    public void onClick(View v) {
    	// 评论
    	Intent intent = new Intent();
    	intent.putExtra("ordernumber", orderItem.getSubtitle());
    	intent.putExtra("packageid", orderItem.getOriginalPrice());
    	intent.putExtra("storeid", orderItem.getPrice());
    	intent.putExtra("orderid", orderItem.getImageUrl());
    	intent.setClass(adapter.context, PaySuccessActivity.class);
    	adapter.context.startActivity(intent);
    }
}
