/*
 * Parses the app update reply and reports the outcome to a Handler through ResultDispatcher. When
 * resultCode is "0" and errorMessage is empty, onSuccess builds an AppUpdate from
 * resultObj.app_update and dispatches it with 1048577. Otherwise it dispatches 1048578 with the
 * server's errorMessage. Network failures and progress callbacks are only logged and dispatch
 * nothing.
 */
package com.torlania.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.torlania.util.ResultDispatcher;
import com.torlania.model.AppUpdate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP升级接口的网络请求结果处理
 */
public class AppUpdateCallback extends RequestCallBack<String> {
	private Handler handler;
	private Context context;
	public AppUpdateCallback(Context context, Handler handler){
		this.context=context;
		this.handler=handler;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("GFH", "");
	}
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log.i("GFH", "");
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json=responseInfo.result;
		Log.i("GFH", "app升级接口：" + json);
		try {
			// getString throws if resultCode or errorMessage is absent, and the catch then sends
			// 1048578 with the exception text.
			JSONObject jo=new JSONObject(json);
			String resultCode=jo.getString("resultCode");
			String errorMessage=jo.getString("errorMessage");
			// Both conditions must hold: resultCode "0" with a non-empty errorMessage still takes
			// the failure branch.
			if("0".equals(resultCode)&&"".equals(errorMessage)){
				JSONObject joObj=jo.getJSONObject("resultObj");
				JSONObject appjo=joObj.getJSONObject("app_update");
				AppUpdate app = new AppUpdate();
				// version, platform and url are trimmed. If any of the four keys is missing, the
				// call throws and the catch reports 1048578.
				app.setVersion(appjo.getString("appversion").trim());
				app.setPlatform(appjo.getString("platform").trim());
				app.setUrl(appjo.getString("url").trim());
				app.setIntro(appjo.getString("intro"));
				ResultDispatcher.dispatch(1048577, app, handler);
			}else{
				ResultDispatcher.dispatch(1048578, errorMessage, handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ResultDispatcher.dispatch(1048578, e.toString(), handler);
		}
	}
}
