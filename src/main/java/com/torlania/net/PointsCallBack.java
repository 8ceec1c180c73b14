/*
 * Builds a points history. onSuccess checks resultCode and passes both the pointslist array and
 * its enclosing resultObj to parsePoints. parsePoints fills a ListResult with TransactionInfo
 * entries plus the totaljf total and sends it on 4096. Non-"0" codes send errorMessage on 4097,
 * and transport failures send the failure text.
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
import com.torlania.model.ListResult;
import com.torlania.model.TransactionInfo;

public class PointsCallBack extends RequestCallBack {
    private Context context;
    private Handler handler;
    public PointsCallBack(Context context, Handler handler){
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
        Log.i("GFH", "我的积分接口"+ result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            String resultCode = jsonObj.getString("resultCode");

            if("0".equals(resultCode)){
                JSONObject resultObj = jsonObj.getJSONObject("resultObj");
                JSONArray pointsArray = resultObj.getJSONArray("pointslist");
                // resultObj is passed along because the total sits beside the array, not inside
                // it.
                parsePoints(pointsArray,resultObj);
            }else{
                // errorMessage is read only on this path. If it is missing, getString throws and
                // the catch sends nothing.
                ResultDispatcher.sendMessage(4097,jsonObj.getString("errorMessage"), handler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parsePoints(JSONArray jsonArray,JSONObject jsonObj){
        ListResult listResult = new ListResult();
        List<TransactionInfo> transactionInfoList = new ArrayList<TransactionInfo>();
        // An entry missing operateDate, operateName or score is skipped on its own; the other
        // entries keep their order.
        for(int i=0;i<jsonArray.length();i++){
            try {
                JSONObject item = jsonArray.getJSONObject(i);
                TransactionInfo tran = new TransactionInfo();
                // operateDate goes to status, operateName to the transaction id, and score to the
                // amount.
                tran.setStatus(item.getString("operateDate"));
                tran.setTransactionId(item.getString("operateName"));
                tran.setAmount(item.getString("score"));
                transactionInfoList.add(tran);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        listResult.setItems(transactionInfoList);
        // totaljf is read after the list is set, in its own try. A missing total leaves the
        // message unset, but the list is still sent.
        try {
            listResult.setMessage(jsonObj.getString("totaljf"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultDispatcher.sendMessage(4096, listResult, handler);
    }
}
