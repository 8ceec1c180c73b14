/*
 * Turns a result-only reply into a success or failure code for the Handler. onSuccess dispatches
 * 4096 with an empty string when resultCode is "0" and errorMessage is empty, and 4097 with
 * errorMessage otherwise. A JSON parse error is printed without any dispatch, so the handler hears
 * back only for a reply that has both keys.
 */
package com.torlania.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.torlania.util.ResultDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纯结果性质的请求处理回调<br/>
 * 只通知请求是否成功，网络失败时只记录日志
 */
public class PlainResultCallback extends RequestCallBack<String> {
	private Handler handler;
	private Context context;
	public PlainResultCallback(final Context context ,final Handler handler){
		this.context=context;
		this.handler=handler;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("GFH", "asssssssssssssssss111111111111");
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
			JSONObject jo = new JSONObject(json);
			String resultCode=jo.getString("resultCode");
			String errorMessage=jo.getString("errorMessage");
			// Both must hold. For example, resultCode "0" with errorMessage "busy" goes to 4097
			// carrying "busy".
			if ("0".equals(resultCode)&&"".equals(errorMessage)) {
				Log.i("GFH", "123213");
				ResultDispatcher.dispatch(4096, "", handler);
			} else {
				Log.i("GFH", "123213ssssssssssss");
				ResultDispatcher.dispatch(4097, errorMessage, handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
