/*
 * Turns a pet-shop listing reply into a list of ProductDetail sent on 4096, with errors sent on
 * 4097. onSuccess checks resultCode and finds resultObj.shoplist. parseShops then maps each shop
 * and sends the list itself, so an empty shoplist still produces a 4096 message with an empty
 * list.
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
import com.torlania.model.ProductDetail;

public class ShopListCallBack extends RequestCallBack {
    private Context context;
    private Handler handler;

    public ShopListCallBack(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
    @Override
    public void onFailure(HttpException e, String s) {
        Log.i("GFH", "asssssssssssssssss111111111111");
        ResultDispatcher.sendMessage(4097, s, handler);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        Log.i("GFH", "asssssssssssssssss2222222222222222222");
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String result = (String) responseInfo.result;
        Log.i("GFH", "宠物商店接口" + result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            String resultCode = jsonObj.getString("resultCode");

            // Only the exact string "0" counts as success. errorMessage is read only on the
            // failure path, where it becomes the payload.
            if ("0".equals(resultCode) ) {
                JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                JSONArray shopArray = resultObj.getJSONArray("shoplist");
                parseShops(shopArray);
            } else {
                ResultDispatcher.sendMessage(4097, jsonObj.getString("errorMessage"), handler);
            }
        } catch (JSONException e) {
            // Envelope errors are only printed, so the handler gets no message.
            e.printStackTrace();
        }
    }

    private void parseShops(JSONArray jsonArray) {
        List<ProductDetail> shops = new ArrayList<ProductDetail>();
        // All thirteen keys are required for each item. One missing key throws and drops only that
        // shop, and because add is the last step, a partly filled shop never reaches the list.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject item = jsonArray.getJSONObject(i);
                ProductDetail detail = new ProductDetail();
                // Each value is copied as a string into the setter on its line; for example,
                // distance goes to brand and storeId to category. Longitude and latitude go to
                // updateTime and remark, so a map view must read those two getters.
                detail.setStock(item.getString("commentcount"));
                detail.setBrand(item.getString("distance"));
                detail.setProductId(item.getString("pic"));
                detail.setImageUrl(item.getString("price"));
                detail.setDescription(item.getString("servicetype"));
                detail.setName(item.getString("storename"));
                detail.setPrice(item.getString("stars"));
                detail.setCategory(item.getString("storeId"));
                detail.setRating(item.getString("address"));
                detail.setShopName(item.getString("tel"));
                detail.setCreateTime(item.getString("introduction"));
                detail.setUpdateTime(item.getString("longitude"));
                detail.setRemark(item.getString("latitude"));
                shops.add(detail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ResultDispatcher.sendMessage(4096, shops, handler);
    }
}
