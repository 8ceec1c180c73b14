/*
 * Reads a pet record from a reply whose resultCode is "0" and whose errorMessage is empty. The
 * four pet fields are copied into a UserInfo sent on 4096; other replies send errorMessage on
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
import com.torlania.model.UserInfo;

public class PetInfoCallBack extends RequestCallBack {
    private Context context;
    private Handler handler;
    public PetInfoCallBack(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Log.i("GFH", "asssssssssssssssss111111111111");
        // The transport's message is discarded and an empty string is sent, so the receiver cannot
        // tell failures apart by their text.
        ResultDispatcher.sendMessage(4097,"", handler);

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        Log.i("GFH", "asssssssssssssssss2222222222222222222");
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String result = (String) responseInfo.result;
        Log.i("GFH", "asssssssssssssssss"+result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            String resultCode = jsonObj.getString("resultCode");
            String errorMessage = jsonObj.getString("errorMessage");
            // If any pet_* key is absent, getString throws and the catch below only prints, so no
            // message is sent at all.
            if("0".equals(resultCode)&& "".equals(errorMessage)){
                JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                UserInfo userInfo = new UserInfo();
                // pet_age, pet_type, pet_name and pet_sex are stored through the avatar URL,
                // address, user name and mobile setters in that order. A receiver must read those
                // getters to get the pet data.
                userInfo.setAvatarUrl(resultObj.getString("pet_age"));
                userInfo.setAddress(resultObj.getString("pet_type"));
                userInfo.setUserName(resultObj.getString("pet_name"));
                userInfo.setMobile(resultObj.getString("pet_sex"));
                ResultDispatcher.sendMessage(4096, userInfo, handler);
            }else{
                ResultDispatcher.sendMessage(4097,errorMessage, handler);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
