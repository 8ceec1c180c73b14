/*
 * Reports the result of a registration request, using 65536 for success and 65537 for failure. No
 * data is carried on success.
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

public class RegisterCallBack extends RequestCallBack {
    private Context context;
    private Handler handler;
    public RegisterCallBack(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }
    @Override
    public void onFailure(HttpException e, String s) {
        // Transport failures share 65537 with server rejections, with the failure text as the
        // payload.
        ResultDispatcher.sendMessage(65537, s, handler);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        Log.i("GFH", "asssssssssssssssss2222222222222222222");
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String result = (String) responseInfo.result;
        Log.i("GFH", "注册接口"+ result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            String resultCode = jsonObj.getString("resultCode");
            String errorMessage = jsonObj.getString("errorMessage");
            // Success needs both resultCode "0" and an empty errorMessage; the success payload is
            // an empty string.
            if("0".equals(resultCode) && "".equals(errorMessage)){
                ResultDispatcher.sendMessage(65536,"",handler);
            }else{
                ResultDispatcher.sendMessage(65537,errorMessage, handler);
            }
        } catch (JSONException e) {
            // A malformed reply, or one lacking either field, is only printed, so neither code is
            // sent.
            e.printStackTrace();
        }
    }
}
