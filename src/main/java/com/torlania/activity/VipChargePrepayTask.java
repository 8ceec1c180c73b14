/*
 * Requests a WeChat Pay prepay order in the background. The XML from buildPrepayXml is posted to
 * the unified order endpoint, and the reply is parsed by parseXmlResult. On the main thread the
 * map is stored as activity.prepayResult, and sendPayRequest sends the payment.
 */
package com.torlania.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Map;

class VipChargePrepayTask  extends AsyncTask<Void, Void, Map>{
	final VipChargeActivity activity;
	private ProgressDialog progressDialog;

	VipChargePrepayTask(VipChargeActivity activity) {
		super();
		this.activity = activity;
	}

	protected Map requestPrepay(Void...params){
		String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
		String entity = activity.buildPrepayXml();
		Log.e("orion", entity);
		byte[] buf = net.sourceforge.simcpux.Util.httpPost(url, entity);
		// The reply bytes are decoded with the platform default charset, which is UTF-8 on
		// Android.
		String content = new String(buf);
		Log.e("orion", content);
		return activity.parseXmlResult(content);
	}

	@Override
	protected Map doInBackground(Void... params) {
		return requestPrepay(params);
	}

	protected void onPreExecute(){
	}

	protected void onPostExecute(Map result){
		onPrepayReceived(result);
	}

	protected void onCancelled(){
		super.onCancelled();
	}

	protected void onPrepayReceived(Map prepayResult){
		if(progressDialog!=null)
			progressDialog.dismiss();

		activity.signLog.append("prepay_id\n"+prepayResult.get("prepay_id")+"\n\n");
		activity.prepayResult=prepayResult;
		// prepayResult must already be set when this runs.
		activity.sendPayRequest();
	}
}
