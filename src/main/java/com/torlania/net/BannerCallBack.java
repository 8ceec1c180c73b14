/*
 * Handles the reply to an xUtils HTTP request for home banners. A transport failure, or any
 * resultCode other than "0", is sent on 4097. On "0", the homebanner array under resultObj becomes
 * a list of KeyValue pairs, which parseBanners sends on 4096. onLoading only logs progress.
 */
package com.torlania.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torlania.util.ResultDispatcher;
import com.torlania.model.KeyValue;

public class BannerCallBack extends RequestCallBack {
    private Context context;
    private Handler handler;
    public BannerCallBack(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.i("GFH", "请求失败111111111111");
        // The transport's failure text is forwarded unchanged, so the receiver gets the same 4097
        // code as for a server-side error.
        ResultDispatcher.sendMessage(4097, msg, handler);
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

            // Only the exact string "0" counts as success. Any other value takes the else branch,
            // which sends the code itself rather than an error message.
            if("0".equals(resultCode)){
                JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                JSONArray bannerArray = resultObj.getJSONArray("homebanner");
                parseBanners(bannerArray);
            }else{
                ResultDispatcher.sendMessage(4097,jsonObj.getString("resultCode"), handler);
            }
        } catch (JSONException e) {
            // A parse error here posts 4097 with the exception text.
            e.printStackTrace();
            ResultDispatcher.sendMessage(4097, e.toString(), handler);
        }
    }

    private void parseBanners(JSONArray jsonArray){
        List<KeyValue> itemList = new ArrayList<KeyValue>();
        // Each item is parsed in its own try, so an entry missing imgUrl or imgClickUrl is skipped
        // and the rest are kept. An empty array gives an empty list that is still sent on 4096.
        for(int i=0;i<jsonArray.length();i++){
            try {
                JSONObject item = jsonArray.getJSONObject(i);
                KeyValue kv = new KeyValue();
                // The value holds the trimmed click target and the key holds the trimmed image
                // URL. The log line below prints the untrimmed imgUrl.
                kv.setValue(item.getString("imgClickUrl").trim());
                kv.setKey(item.getString("imgUrl").trim());
                Log.i("GFH", "json中图片=" + item.getString("imgUrl"));
                itemList.add(kv);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ResultDispatcher.sendMessage(4096, itemList, handler);
    }
}
