/*
 * Parses a store's package list. On resultCode "0", parsePackages maps the shoppackagelist array
 * into AddressInfo records. These are wrapped in a PagedList with two resultObj figures and sent
 * on 4096. Non-"0" codes send the code itself on 4097, and transport failures send the exception
 * text.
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
import com.torlania.model.AddressInfo;
import com.torlania.model.PagedList;

public class ShopPackageCallBack extends RequestCallBack {
    private Context context;
    private Handler handler;
    public ShopPackageCallBack(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }
    @Override
    public void onFailure(HttpException error, String msg) {
        // error.toString() is sent instead of msg, so the payload includes the exception's class
        // name.
        ResultDispatcher.sendMessage(4097, error.toString(), handler);
        Log.i("GFH", "asssssssssssssssss111111111111");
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
            if("0".equals(resultCode)){
                JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                JSONArray jsonArray = resultObj.getJSONArray("shoppackagelist");
                // The list is parsed before totalsalenum and minprice are read. If either figure
                // is missing, getString throws, nothing is sent, and the parsed list is dropped.
                PagedList pagedList = new PagedList();
                pagedList.setItems(parsePackages(jsonArray));
                // totalsalenum is stored as the page number and minprice as the total.
                pagedList.setPageNo(resultObj.getString("totalsalenum"));
                pagedList.setTotal(resultObj.getString("minprice"));
                ResultDispatcher.sendMessage(4096, pagedList, handler);
            }else {
                ResultDispatcher.sendMessage(4097, jsonObj.getString("resultCode"), handler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a raw List of AddressInfo and sends nothing itself; onSuccess does the sending.
     */
    private List parsePackages(JSONArray jsonArray) {
        List<AddressInfo> ad = new ArrayList<AddressInfo>();
        // Each package needs all eight keys, and an entry missing one is left out. For example,
        // five entries with one bad entry give four.
        for(int i=0;i<jsonArray.length();i++){
            try {
                JSONObject items = jsonArray.getJSONObject(i);
                AddressInfo pack = new AddressInfo();
                pack.setDistrict(items.getString("introduction"));//介绍
                pack.setTag(items.getString("isshow"));
                pack.setReceiverName(items.getString("packageid"));
                pack.setProvince(items.getString("packagename"));
                pack.setCity(items.getString("packageprice"));
                pack.setZipCode(items.getString("pic"));//套餐图片
                pack.setDetail(items.getString("salenum"));
                pack.setPhone(items.getString("storeid"));
                ad.add(pack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ad;
    }
}
