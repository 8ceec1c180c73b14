/*
 * Turns the xUtils HTTP result of a charge-record request into one message on the caller's Handler
 * through ResultDispatcher. The body is read as JSON. When resultCode is "0" and errorMessage is
 * empty, the resultObj.vipchargerecord array is mapped to OrderDetail items and sent as 4096. A
 * network failure, any other code or message, or a parse error goes out as 4097 with a text
 * payload.
 */
package com.torlania.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlania.model.OrderDetail;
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
public class ChargeRecordCallback extends RequestCallBack
{
    private Context context;
    
    /**
     * Receives the results. Each onSuccess or onFailure call sends exactly one message to it, and
     * onLoading sends none.
     */
    private Handler handler;
    
    public ChargeRecordCallback(Context context, Handler handler)
    {
        this.context = context;
        this.handler = handler;
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        Log.i("GFH", "asssssssssssssssss111111111111");
        // The library's failure text becomes the 4097 payload unchanged.
        ResultDispatcher.sendMessage(4097, msg, this.handler);
    }
    
    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        
        // Progress is only logged, so the receiver hears nothing until success or failure.
        Log.i("GFH", "asssssssssssssssss2222222222222222222");
    }
    
    @Override
    public void onSuccess(ResponseInfo responseInfo)
    {
        
        // The cast requires the request to deliver its body as a String. Any other result type
        // throws ClassCastException, which the JSONException catch below does not cover.
        String result = (String) responseInfo.result;
        Log.i("GFH", "溜卡充值" + result);
        try
        {
            JSONObject obj = new JSONObject(result);
            String rc = obj.getString("resultCode");
            // getString throws when a key is absent, so a body without errorMessage ends in the
            // catch even when resultCode is "0".
            String desc = obj.getString("errorMessage");
            // Both tests must pass. For example, resultCode "0" with errorMessage "expired" takes
            // the else branch and sends "expired" as 4097.
            if ("0".equals(rc) && "".equals(desc))
            {
                // The payload is the parsed list. It may be empty when the array is empty or when
                // every entry failed to parse.
                ResultDispatcher.sendMessage(4096, parseCharges(obj.getJSONObject("resultObj")
                    .getJSONArray("vipchargerecord")), handler);
                Log.i("GFH", "1kkkkkkkkkkkkkkkkkk");
            }
            else
            {
                Log.i("GFH", "123213ssssssssssss");
                ResultDispatcher.sendMessage(4097, desc, handler);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // A parse failure reaches the handler as 4097, carrying the exception text.
            ResultDispatcher.sendMessage(4097, e.toString(), handler);
        }
    }
    
    /**
     * Maps chargemoney, chargetime, storename and ordernumber to the order's total price, time,
     * product name and number. An entry missing any key throws before list.add and is skipped, so
     * a three-entry array with one bad entry yields two items in array order.
     */
    private List parseCharges(JSONArray jsonArray)
    {
        
        List<OrderDetail> list = new ArrayList<OrderDetail>();
        for (int i = 0; i < jsonArray.length(); i++)
        {
            try
            {
                JSONObject info = jsonArray.getJSONObject(i);
                OrderDetail detail = new OrderDetail();
                detail.setTotalPrice(info.getString("chargemoney"));
                detail.setOrderTime(info.getString("chargetime"));
                detail.setProductName(info.getString("storename"));
                detail.setOrderNo(info.getString("ordernumber"));
                list.add(detail);
                
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return list;
        
    }
    
}
