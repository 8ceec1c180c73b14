/*
 * Reports whether a server operation succeeded, with no result object. onSuccess dispatches 4096
 * with an empty string when resultCode is "0" and errorMessage is empty, and 4097 with
 * errorMessage otherwise. Network failures also dispatch 4097 with the library's msg, so the
 * handler sees failures of the network, the server and the parser under the same code.
 */
package com.torlania.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import com.torlania.util.ResultDispatcher;

/**
 * 操作接口的请求处理回调<br/>
 * resultCode为0且errorMessage为空时视为成功，网络失败也会通知handler
 */
public class CreateOrderCallback extends RequestCallBack<String> {
	private Handler handler;
	private Context context;
	public CreateOrderCallback(final Context context ,final Handler handler){
		this.context=context;
		this.handler=handler;
	}
	@Override
	public void onFailure(HttpException e, String msg) {
		ResultDispatcher.dispatch(4097, msg, handler);
	}
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log.i("GFH", "asssssssssssssssss2222222222222222222");
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json=responseInfo.result;
		Log.i("GFH", "asssssssssssssssss" + json);
		try {
			// Missing keys throw into the catch, which reports 4097 with the exception text.
			JSONObject jo=new JSONObject(json);
			String resultCode=jo.getString("resultCode");
			String errorMessage=jo.getString("errorMessage");
			if("0".equals(resultCode)&&"".equals(errorMessage)){
				// The success payload carries no data, so receivers act on the code alone.
				ResultDispatcher.dispatch(4096, "", handler);
			}else{
				ResultDispatcher.dispatch(4097, errorMessage, handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ResultDispatcher.dispatch(4097, e.toString(), handler);
		}
	}
}
