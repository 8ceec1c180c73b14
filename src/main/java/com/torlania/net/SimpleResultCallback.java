/*
 * Tells the Handler given at construction whether a request was accepted, without a data payload,
 * through ResultDispatcher. A JSON body with resultCode "0" and an empty errorMessage sends 65536
 * with an empty string. Any other code or message sends 65537 with errorMessage, and a network
 * failure sends 65537 with an empty string.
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
public class SimpleResultCallback extends RequestCallBack
{
    private Context context;
    
    private Handler handler;
    
    public SimpleResultCallback(Context context, Handler handler)
    {
        this.context = context;
        this.handler = handler;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        Log.i("GFH", "asssssssssssssssss111111111111");
        // The library's failure text is dropped here, so transport failures arrive with an empty
        // payload while server rejections carry errorMessage.
        ResultDispatcher.sendMessage(65537, "", handler);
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
            if ("0".equals(rc) && "".equals(desc))
            {
                ResultDispatcher.sendMessage(65536, "", handler);
            }
            else
            {
                ResultDispatcher.sendMessage(65537, desc, handler);
            }
        }
        catch (JSONException e)
        {
            // A body that is not JSON, or that lacks either key, only prints the trace, and the
            // receiver gets no message for that request.
            e.printStackTrace();
        }
    }
}
