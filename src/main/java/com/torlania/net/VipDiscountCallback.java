/*
 * Extracts the VIP discount from resultObj.vipinfo into the hometown field of a ProfileInfo sent
 * on 4096. Non-"0" codes send errorMessage on 4097, and JSON errors send the exception text on
 * 4097.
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
import com.torlania.model.ProfileInfo;

public class VipDiscountCallback extends RequestCallBack{
    private Context context;
    private Handler handler;

    public VipDiscountCallback(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.i("GFH", "asssssssssssssssss111111111111");
        ResultDispatcher.sendMessage(4097, msg, handler);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        Log.i("GFH", "asssssssssssssssss2222222222222222222");
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String result = (String) responseInfo.result;
        Log.i("GFH", "vip信息===" + result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            String resultCode = jsonObj.getString("resultCode");

            // errorMessage is not checked on success, so a "0" code that carries a message is
            // still accepted.
            if("0".equals(resultCode)){
                JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                // vipinfo must be an object, not an array; any other shape ends in the catch, which
                // posts 4097.
                JSONObject items = resultObj.getJSONObject("vipinfo");
                ProfileInfo profileInfo = new ProfileInfo();
                // discount is read as a string. If it is missing, the catch sends 4097 and no
                // ProfileInfo is sent.
                profileInfo.setHometown(items.getString("discount"));
                ResultDispatcher.sendMessage(4096, profileInfo, handler);
            }else{
                // If errorMessage is absent, getString throws and the catch sends the exception
                // text instead.
                ResultDispatcher.sendMessage(4097,jsonObj.getString("errorMessage"), handler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ResultDispatcher.sendMessage(4097, e.toString(), handler);
        }
    }

}
