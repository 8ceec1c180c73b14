/*
 * Reads a user profile into a ShippingInfo sent on 4096, but only when resultCode is "0" and
 * errorMessage is empty. Transport failures, error replies, malformed JSON and missing keys all
 * end in a 4097 message instead.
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
import com.torlania.model.ShippingInfo;

public class UserInfoCallBack extends RequestCallBack {
    private Context context;
    private Handler handler;

    public UserInfoCallBack(Context context, Handler handler) {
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
        Log.i("GFH", "asssssssssssssssss" + result);

        try {
            JSONObject jsonObj = new JSONObject(result);
            String resultCode = jsonObj.getString("resultCode");
            // getString throws if errorMessage is absent, so a reply without it ends in the catch.
            String errorMessage = jsonObj.getString("errorMessage");
            // errorMessage must be the empty string; a "0" code with any text still takes the
            // error branch and sends that text.
            if ("0".equals(resultCode) && "".equals(errorMessage)) {
                JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                ShippingInfo shippingInfo = new ShippingInfo();
                // age goes to carrier, datetime to tracking number, id to status, nickname to
                // location, sex to note, and username to update time. All six keys are required;
                // one absent key sends 4097 through the catch instead of a partial object.
                shippingInfo.setCarrier(resultObj.getString("age"));
                shippingInfo.setTrackingNo(resultObj.getString("datetime"));
                shippingInfo.setStatus(resultObj.getString("id"));
                shippingInfo.setLocation(resultObj.getString("nickname"));
                shippingInfo.setNote(resultObj.getString("sex"));
                shippingInfo.setUpdateTime(resultObj.getString("username"));
                ResultDispatcher.sendMessage(4096, shippingInfo, handler);
            } else {
                // The payload is the server's errorMessage, which is empty when only resultCode
                // was non-zero.
                ResultDispatcher.sendMessage(4097, errorMessage, handler);
            }

        } catch (JSONException e) {
            // A parse error posts 4097 with the exception text.
            e.printStackTrace();
            ResultDispatcher.sendMessage(4097, e.toString(), handler);
        }
    }
}
