/*
 * Fetches a points value and reports it through ResultDispatcher. When resultCode is "0" and
 * errorMessage is empty, onSuccess dispatches 65536 with the string under resultObj.jf. Otherwise
 * it dispatches 65537 with errorMessage. A network failure dispatches 65537 with the library's
 * msg.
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
 * 查询积分接口的请求处理
 */
public class PayOkPointsCallback extends RequestCallBack<String> {
	private Handler handler;
	private Context context;
	public PayOkPointsCallback(Context context, Handler handler){
		this.context=context;
		this.handler=handler;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("GFH", "asssssssssssssssss111111111111");
		ResultDispatcher.dispatch(65537, msg, handler);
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
			JSONObject jo=new JSONObject(json);
			String resultCode=jo.getString("resultCode");
			String errorMessage=jo.getString("errorMessage");
			// Both conditions must hold for the success branch.
			if("0".equals(resultCode)&&"".equals(errorMessage)){
				Log.i("GFH", "123213");
				JSONObject resultObj = jo.getJSONObject("resultObj");
				// The value is passed on as the raw string, unparsed. A missing resultObj or jf
				// throws into the catch, which only prints the trace.
				ResultDispatcher.dispatch(65536, resultObj.getString("jf"), handler);
			}else{
				Log.i("GFH", "123213ssssssssssss");
				ResultDispatcher.dispatch(65537, errorMessage, handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
