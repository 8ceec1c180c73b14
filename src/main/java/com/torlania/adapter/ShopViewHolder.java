/*
 * Holds the eleven views of one shop row, including the five rating stars, so ShopListAdapter can
 * rebind a recycled row from its tag without looking the views up again.
 */
package com.torlania.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {
    TextView shopName;
    TextView discussNum;
    TextView shopType;
    TextView money;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    ImageView shopImg;
    TextView distance;
    final ShopListAdapter adapter;

    ShopViewHolder( ShopListAdapter shopListadapter) {
    	adapter = shopListadapter;
    }
}
