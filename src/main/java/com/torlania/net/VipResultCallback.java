/*
 * Passes a VIP query result to the Handler given at construction. With resultCode "0", resultObj
 * is read as a string and sent as 1048576. Otherwise errorMessage goes out as 1048577, and a
 * network failure sends 1048577 with the library's text.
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
 * 
 *         功能：请求完之后的处理
 */
public class VipResultCallback extends RequestCallBack
{
    private Context context;
    
    private Handler handler;
    
    public VipResultCallback(Context context, Handler handler)
    {
        this.context = context;
        this.handler = handler;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        Log.i("GFH", "asssssssssssssssss111111111111");
        ResultDispatcher.sendMessage(1048577, msg, handler);
    }
    
    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        
        Log.i("GFH", "asssssssssssssssss2222222222222222222");
    }
    
    @Override
    public void onSuccess(ResponseInfo responseInfo)
    {
        
        String result = (String) responseInfo.result;
        Log.i("GFH", "vip信息===" + result);
        try
        {
            JSONObject obj = new JSONObject(result);
            String rc = obj.getString("resultCode");
            if ("0".equals(rc))
            {
                // Android's JSONObject.getString coerces a nested object to its JSON text, so the
                // receiver gets a string it must parse again. A missing resultObj throws and no
                // message is sent.
                ResultDispatcher.sendMessage(1048576, obj.getString("resultObj"), handler);
            }
            else
            {
                // errorMessage is read only here, so a body with resultCode "0" need not include
                // it.
                ResultDispatcher.sendMessage(1048577, obj.getString("errorMessage"), handler);
            }
        }
        catch (JSONException e)
        {
            // Malformed JSON or a missing key sends nothing.
            e.printStackTrace();
        }
    }
}
