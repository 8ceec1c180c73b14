/*
 * Turns the member-centre reply into a MemberInfo only when resultCode is "0" and errorMessage is
 * empty. Any other reply sends the server's errorMessage on 4097, and a transport failure sends
 * the failure text on 4097. onLoading only logs.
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
import com.torlania.model.MemberInfo;
import com.torlania.model.OrderInfo;

/**
 * Fetches member centre counts into a MemberInfo, posted on 4096.
 */
public class MemberStatsCallBack extends RequestCallBack {
    private Context context;
    private Handler handler;

    public MemberStatsCallBack(Context context, Handler handler) {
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
        Log.i("GFH", "个人中心:" + result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            String resultCode = jsonObj.getString("resultCode");
            String errorMessage = jsonObj.getString("errorMessage");
            // Both conditions must hold. A "0" code with a non-empty errorMessage is still treated
            // as an error and sends that message.
            if ("0".equals(resultCode) && "".equals(errorMessage)) {
                JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                // The object is created as MemberInfo and filled through OrderInfo setters. All
                // six keys (count, liuka, youhuiquan, percent, pets_class, jf) must be present, or
                // getString throws before anything is sent.
                OrderInfo orderInfo = new MemberInfo();
                orderInfo.setOrderStatus(resultObj.getString("count"));
                orderInfo.setOrderId(resultObj.getString("liuka"));
                orderInfo.setOrderNo(resultObj.getString("youhuiquan"));
                orderInfo.setPayTime(resultObj.getString("percent"));
                orderInfo.setTotalPrice(resultObj.getString("pets_class"));
                orderInfo.setRemark(resultObj.getString("jf"));
                ResultDispatcher.sendMessage(4096, orderInfo, handler);
            } else {
                ResultDispatcher.sendMessage(4097, errorMessage, handler);
            }

        } catch (JSONException e) {
            // A JSON error is only printed, so for a malformed reply or a missing key the handler
            // receives neither 4096 nor 4097.
            e.printStackTrace();
        }
    }

}
