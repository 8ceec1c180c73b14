/*
 * Handler for PaySuccessActivity that dismisses a showing loading dialog, then acts on three
 * codes: 4096 toasts completion, posts a new ShippingInfo through ClientHolder's client and closes
 * the screen; 4097 toasts the String payload; 65536 shows the earned points and a link to the
 * points mall.
 */
package com.torlania.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Toast;

import com.torlania.client.ClientHolder;
import com.torlania.model.ShippingInfo;

class PaySuccessHandler extends Handler{
	final PaySuccessActivity activity;

	PaySuccessHandler(PaySuccessActivity paySuccessActivity) {
		activity = paySuccessActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch(msg.what){
		    case 4096:
		    	Toast.makeText(activity.getApplicationContext(), "评论完成", 1000).show();
		    	ClientHolder.getClient().post(new ShippingInfo());
		    	activity.finish();
			    break;
			case 4097:
				Toast.makeText(activity.getApplicationContext(), (String)msg.obj, 1000).show();
			    break;
			case 65536:
			     // The 65536 payload must be a String holding the score, which is inserted into
			     // the sentence as is.
			     String score=(String)msg.obj;
			     activity.scoreText.setText("本次累积获得"+score+"积分,可去");
			     activity.jumpText.setText(Html.fromHtml("<a href='http://203.0.113.10:8080/Torlania/jifen/index.jsp'> 积分商城</a>"));
			     break;
		}
	}
}
