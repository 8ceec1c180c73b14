/*
 * Reports the result of deleting an order through ResultDispatcher. onSuccess dispatches 65536
 * with an empty string when resultCode is "0" and errorMessage is empty, and 65553 with
 * errorMessage otherwise. A network failure dispatches 65553 with the library's msg.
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
 * 删除订单的网络请求结果处理
 */
public class DeleteOrderCallback extends RequestCallBack<String> {
	private Handler handler;
	private Context context;
	public DeleteOrderCallback(final Context context ,final Handler handler){
		this.context=context;
		this.handler=handler;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("GFH", "asssssssssssssssss111111111111");
		ResultDispatcher.dispatch(65553, msg, handler);
	}
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log.i("GFH", "asssssssssssssssss2222222222222222222");
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json=responseInfo.result;
		Log.i("GFH", "删除订单接口" + json);
		try {
			// A missing resultCode or errorMessage throws before any dispatch and ends in the
			// catch below, which only prints the trace.
			JSONObject jo=new JSONObject(json);
			String resultCode=jo.getString("resultCode");
			String errorMessage=jo.getString("errorMessage");
			// Both checks must pass; a zero code with a non-empty errorMessage goes to the 65553
			// branch.
			if("0".equals(resultCode)&&"".equals(errorMessage)){
				ResultDispatcher.dispatch(65536, "", handler);
			}else{
				ResultDispatcher.dispatch(65553, errorMessage, handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
