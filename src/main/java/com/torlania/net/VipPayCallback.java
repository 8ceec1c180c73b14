/*
 * Reports a VIP payment result to the Handler given at construction. Success needs resultCode "0",
 * an empty errorMessage and a resultObj.vipinfo object; it sends 1048577 with an empty payload.
 * Every other outcome, including a network failure or a parse error, sends 1048578, carrying the
 * failure text, errorMessage or the exception text.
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
public class VipPayCallback extends RequestCallBack
{
    private Context context;
    
    private Handler handler;
    
    public VipPayCallback(Context context, Handler handler)
    {
        this.context = context;
        this.handler = handler;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        Log.i("GFH", "");
        // The library's msg is passed through unchanged as the payload.
        ResultDispatcher.sendMessage(1048578, msg, handler);
    }
    
    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        
        Log.i("GFH", "");
    }
    
    @Override
    public void onSuccess(ResponseInfo responseInfo)
    {
        
        String result = (String) responseInfo.result;
        Log.i("GFH", "vip支付接口：" + result);
        try
        {
            JSONObject obj = new JSONObject(result);
            String rc = obj.getString("resultCode");
            String desc = obj.getString("errorMessage");
            // A non-empty errorMessage fails this test even with resultCode "0", and its text
            // becomes the 1048578 payload.
            if ("0".equals(rc) && "".equals(desc))
            {
                
                // The value is unused, but the lookup still checks that resultObj.vipinfo exists;
                // without it, the JSONException reports 1048578 instead of success.
                JSONObject vipinfo = obj.getJSONObject("resultObj").getJSONObject("vipinfo");
                ResultDispatcher.sendMessage(1048577, "", handler);
            }
            else
            {
                ResultDispatcher.sendMessage(1048578, desc, handler);
            }
        }
        catch (JSONException e)
        {
            // Parse errors go out as 1048578 with the exception text.
            e.printStackTrace();
            ResultDispatcher.sendMessage(1048578, e.toString(), handler);
        }
    }
}
