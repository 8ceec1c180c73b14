/*
 * Background task that fetches a prepay response: doInBackground posts the XML built by
 * OrderCheckActivity to the unified-order URL and parses the reply with the activity's parseXml.
 * onPostExecute then appends prepay_id to signLog, stores the map as resultMap and calls
 * buildPayReq on the main thread.
 */
package com.torlania.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import net.sourceforge.simcpux.Util;

import java.util.Map;

 class WechatInitTask extends AsyncTask<Void,Void,Map>{
	final OrderCheckActivity activity;
	private ProgressDialog progressDialog;

	WechatInitTask(OrderCheckActivity payCheckActivity) {
	   activity = payCheckActivity;
	}

	@Override
	protected void onPreExecute() {
	}
    /*
     * executing the task.
     */
	@Override
	protected Map doInBackground(Void... params) {
		return requestPrepay();
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

    /*
     * showing the task result.
     */
	@Override
	protected void onPostExecute(Map result) {
		showPrepayResult(result);
	}


	
	private Map requestPrepay() {
		String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
		String entity = activity.buildPrepayXml();

		Log.e("orion",entity);
		byte[] buf = Util.httpPost(url, entity);
		
		// Decodes the reply bytes with the platform default charset before parsing.
		String content = new String(buf);
		Log.e("orion", content);
		return activity.parseXml(content);
	}

	private void showPrepayResult(Map result) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		activity.signLog.append("prepay_id\n"+result.get("prepay_id")+"\n\n");
		// resultMap is assigned before buildPayReq runs.
		activity.resultMap=result;
		activity.buildPayReq();
	}
}
