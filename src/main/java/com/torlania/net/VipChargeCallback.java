/*
 * Reports the outcome of a VIP charge request to the Handler given at construction. A JSON body
 * with resultCode "0" and an empty errorMessage sends 4098 with an empty payload. A network
 * failure, any other code or message, or a body that cannot be parsed sends 4099, carrying the
 * library's text, errorMessage or the exception text.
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
public class VipChargeCallback extends RequestCallBack
{
    private Context context;
    
    private Handler handler;
    
    public VipChargeCallback(Context context, Handler handler)
    {
        this.context = context;
        this.handler = handler;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        // Codes 4098 and 4099 stand in place of the 4096 and 4097 used by ChargeRecordCallback, so
        // a Handler serving both can tell which request answered.
        ResultDispatcher.sendMessage(4099, msg, this.handler);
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
        Log.i("GFH", "asssssssssssssssss" + result);
        
        try
        {
            JSONObject obj = new JSONObject(result);
            String rc = obj.getString("resultCode");
            String desc = obj.getString("errorMessage");
            // Success needs both tests. For example, resultCode "0" with a non-empty errorMessage
            // still sends 4099 with that message.
            if ("0".equals(rc) && "".equals(desc))
            {
                ResultDispatcher.sendMessage(4098, "", handler);
            }
            else
            {
                ResultDispatcher.sendMessage(4099, desc, handler);
            }
        }
        catch (JSONException e)
        {
            // A malformed body goes out as 4099 with the exception text.
            e.printStackTrace();
            ResultDispatcher.sendMessage(4099, e.toString(), handler);
        }
    }
}
