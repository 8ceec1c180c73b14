/*
 * Loads the store list for the Handler given at construction. When the JSON body has resultCode
 * "0", resultObj.liuka_vip is read and parseStores sends the stores as a list of LoginInfo under
 * 4096. A network failure, another resultCode or a missing key sends 4097 with a text payload.
 * errorMessage is never consulted.
 */
package com.torlania.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlania.model.LoginInfo;
import com.torlania.util.ResultDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         功能：请求完之后的处理
 */
public class StoreListCallback extends RequestCallBack
{
    private Context context;
    
    private Handler handler;
    
    public StoreListCallback(Context context, Handler handler)
    {
        this.context = context;
        this.handler = handler;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        Log.i("GFH", "asssssssssssssssss111111111111");
        ResultDispatcher.sendMessage(4097, msg, handler);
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
        Log.i("GFH", "宠物商店接口" + result);
        try
        {
            JSONObject obj = new JSONObject(result);
            String rc = obj.getString("resultCode");
            // Only resultCode decides the branch, so a body holding just resultCode "0" and an
            // empty liuka_vip array sends an empty list.
            if ("0".equals(rc))
            {
                JSONArray array = obj.getJSONObject("resultObj").getJSONArray("liuka_vip");
                parseStores(array);
            }
            else
            {
                // The payload is the resultCode string itself, for example "3", not a description.
                ResultDispatcher.sendMessage(4097, obj.getString("resultCode"), handler);
            }
            
        }
        catch (JSONException e)
        {
            // A missing resultObj or liuka_vip key sends 4097 with the exception text.
            e.printStackTrace();
            ResultDispatcher.sendMessage(4097, e.toString(), handler);
        }
    }
    
    /**
     * Builds LoginInfo records that carry storeid in the token field and storename in the userId
     * field, so readers find them there. An entry missing either key is skipped after its trace is
     * printed.
     */
    private void parseStores(JSONArray jsonArray)
    {
        
        List<LoginInfo> list = new ArrayList<LoginInfo>();
        int len = jsonArray.length();
        for (int i = 0; i < len; i++)
        {
            try
            {
                JSONObject info = jsonArray.getJSONObject(i);
                LoginInfo store = new LoginInfo();
                store.setToken(info.getString("storeid"));
                store.setUserId(info.getString("storename"));
                list.add(store);
                
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Sent once after the loop, even for an empty array, so each parsed response yields a
        // single 4096.
        ResultDispatcher.sendMessage(4096, list, handler);
        
    }
    
}
