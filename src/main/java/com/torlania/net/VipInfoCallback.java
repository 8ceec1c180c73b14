/*
 * Fetches the member's VIP records and delivers them to the Handler given at construction. With
 * resultCode "0", the resultObj.vipinfo array goes to parseVipList, which sends VipInfo objects in
 * a ProfileInfo-typed list under 4096. Another resultCode sends 4097 with errorMessage, and a
 * network failure sends 4097 with the library's text. A JSON error during onSuccess sends nothing.
 */
package com.torlania.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlania.bean.VipInfo;
import com.torlania.model.ProfileInfo;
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
public class VipInfoCallback extends RequestCallBack
{
    private Context context;
    
    private Handler handler;
    
    public VipInfoCallback(Context context, Handler handler)
    {
        this.context = context;
        this.handler = handler;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        Log.i("GFH", "asssssssssssssssss111111111111");
        // Transport errors and server errors share code 4097. Only the payload text tells them
        // apart.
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
        Log.i("GFH", "vip信息===" + result);
        try
        {
            JSONObject obj = new JSONObject(result);
            String rc = obj.getString("resultCode");
            // errorMessage is read only on the non-zero branch, so a successful body may omit it.
            if ("0".equals(rc))
            {
                JSONArray array = obj.getJSONObject("resultObj").getJSONArray("vipinfo");
                parseVipList(array);
            }
            else
            {
                // If errorMessage is missing here, getString throws into the catch and no message
                // is sent.
                String desc = obj.getString("errorMessage");
                ResultDispatcher.sendMessage(4097, desc, handler);
            }
        }
        catch (JSONException e)
        {
            // Reached for an unparseable body or a missing resultCode, resultObj or vipinfo. The
            // trace is printed and the receiver hears nothing.
            e.printStackTrace();
        }
    }
    
    /**
     * Fields land in ProfileInfo setters with unrelated names, e.g. balance in signature and
     * storeid in avatar; VipInfo reads them back under their own names.
     */
    private void parseVipList(JSONArray jsonArray)
    {
        
        List<ProfileInfo> list = new ArrayList<ProfileInfo>();
        int len = jsonArray.length();
        for (int i = 0; i < len; i++)
        {
            try
            {
                // An entry missing any of the nine keys, for example percent, is dropped whole,
                // because the throw comes before list.add.
                JSONObject info = jsonArray.getJSONObject(i);
                VipInfo vipInfo = new VipInfo();
                vipInfo.setSignature(info.getString("balance"));
                vipInfo.setHometown(info.getString("discount"));
                vipInfo.setExperience(info.getString("experience"));
                vipInfo.setAvatar(info.getString("storeid"));
                vipInfo.setBirthday(info.getString("storename"));
                vipInfo.setNickname(info.getString("userid"));
                vipInfo.setRegion(info.getString("upClass"));
                vipInfo.setOccupation(info.getString("vip_class"));
                vipInfo.setEducation(info.getString("percent"));
                list.add(vipInfo);
                
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Sent once after the loop, even for an empty array. So whenever resultCode is "0" and
        // resultObj.vipinfo exists, the receiver gets exactly one 4096.
        ResultDispatcher.sendMessage(4096, list, handler);
        
    }
    
}
