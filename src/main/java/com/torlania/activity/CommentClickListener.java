/*
 * Click listener that opens CustomerEvaluationActivity for the current store, passing the
 * activity's storeId under the "storeid" extra.
 */
package com.torlania.activity;

import android.content.Intent;
import android.view.View;

 class CommentClickListener implements View.OnClickListener{
	final ShopDetialActiviy activity;

	CommentClickListener(ShopDetialActiviy shopDetialActiviy) {
		activity = shopDetialActiviy;
	}

	public void onClick(View v) {
		Intent intent=new Intent();
		intent.putExtra("storeid",activity.storeId);
		intent.setClass(activity.getApplicationContext(), CustomerEvaluationActivity.class);
		activity.startActivity(intent);
	}
}
