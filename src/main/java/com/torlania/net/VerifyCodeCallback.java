/*
 * Reports the outcome of a verification code request through ResultDispatcher. onSuccess
 * dispatches 4096 with an empty string when resultCode is "0" and errorMessage is empty, and
 * otherwise 4097 with errorMessage. Network failures also dispatch 4097, with the library's msg.
 * No data from resultObj is passed on.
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
 * 获取手机验证码的请求处理
 */
public class VerifyCodeCallback extends RequestCallBack<String> {
	private Handler handler;
	private Context context;
	public VerifyCodeCallback(Context context, Handler handler){
		this.context=context;
		this.handler=handler;
	}
	@Override
	public void onFailure(HttpException e, String msg) {
		// msg comes from the HTTP library and goes to the handler unchanged.
		ResultDispatcher.dispatch(4097, msg, handler);
	}
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log.i("GFH", "asssssssssssssssss2222222222222222222");
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json=responseInfo.result;
		Log.i("GFH", "获取验证码接口" + json);
		try {
			// resultCode and errorMessage must be present, and resultObj on success. Otherwise the
			// catch reports 4097 with the exception text.
			JSONObject jo=new JSONObject(json);
			String resultCode=jo.getString("resultCode");
			String errorMessage=jo.getString("errorMessage");
			if("0".equals(resultCode)&&"".equals(errorMessage)){
				// 缺少resultObj时按解析失败处理
				jo.getJSONObject("resultObj");
				// Reached only after resultObj was found; its contents are discarded and the
				// payload stays empty.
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
