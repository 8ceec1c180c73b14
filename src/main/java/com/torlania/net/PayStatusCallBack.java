/*
 * Parses the paystatus array of a successful reply into a list of ProductInfo and sends it on
 * 4096. A non-"0" resultCode or a transport failure goes out on 4097. onSuccess checks the
 * envelope and finds the array, and parsePayStatus builds and sends the list, so the success
 * message comes from the helper, not from onSuccess.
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
import com.torlania.model.ProductInfo;

public class PayStatusCallBack extends RequestCallBack{
    private Context context;
    private Handler handler;
    public PayStatusCallBack(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Unlike the other handlers here, nothing is logged on failure; only the failure text is
        // forwarded.
        ResultDispatcher.sendMessage(4097, msg, handler);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        Log.i("GFH", "asssssssssssssssss2222222222222222222");
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String result = (String) responseInfo.result;
        Log.i("GFH", "用户查询付费状态接口"+ result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            String resultCode = jsonObj.getString("resultCode");
            // On a non-"0" code, the payload is the code value itself, not errorMessage.
            if("0".equals(resultCode)){
                JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                JSONArray payStatusArray = resultObj.getJSONArray("paystatus");
                parsePayStatus(payStatusArray);
            }else {
                ResultDispatcher.sendMessage(4097,jsonObj.getString("resultCode"), handler);
            }
        } catch (JSONException e) {
            // A malformed envelope, or a missing resultObj or paystatus, is only printed, and no
            // message reaches the handler.
            e.printStackTrace();
        }
    }

    private void parsePayStatus(JSONArray payStatusArray) {
        List<ProductInfo> products = new ArrayList<ProductInfo>();
        // An item lacking any of the eight keys throws inside the loop and is dropped on its own,
        // so the list can be shorter than the array. For example, three entries where the second
        // lacks orderid give a list of two.
        for(int i=0;i<payStatusArray.length();i++){
            try {
                JSONObject payStatus = payStatusArray.getJSONObject(i);
                ProductInfo productInfo = new ProductInfo();
                // Each service, price, store, package and order value is copied as a string into
                // the setter on its line. The receiver must read the matching getters.
                productInfo.setSubtitle(payStatus.getString("serviceNum"));
                productInfo.setTitle(payStatus.getString("servicePrice"));
                productInfo.setProductId(payStatus.getString("serviceType"));
                productInfo.setPrice(payStatus.getString("storeid"));
                productInfo.setOriginalPrice(payStatus.getString("packageid"));
                productInfo.setImageUrl(payStatus.getString("orderid"));
                productInfo.setSales(payStatus.getString("ordertime"));
                productInfo.setStock(payStatus.getString("storename"));
                products.add(productInfo);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ResultDispatcher.sendMessage(4096, products, handler);
    }
}
