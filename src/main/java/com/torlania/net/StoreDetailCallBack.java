/*
 * Assembles a store detail from one reply. When resultCode is "0", separate helpers parse three
 * arrays under resultObj: imgUrl into strings, mPetsShopPackage into AddressInfo records, and
 * mCustomerEva into CommentInfo records. All three lists go into one ListBundle sent on 4096. The
 * helpers only return lists, so onSuccess alone decides whether anything is sent.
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
import com.torlania.model.CommentInfo;
import com.torlania.model.ListBundle;

public class StoreDetailCallBack extends RequestCallBack {
    private Context context;
    private Handler handler;
    public StoreDetailCallBack(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }
    @Override
    public void onFailure(HttpException e, String s) {
        // The exception's own text, not msg, is the payload.
        ResultDispatcher.sendMessage(4097, e.toString(), handler);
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
                // The arrays are fetched in order inside one try. If a later one such as
                // mCustomerEva is missing, the lists already parsed are dropped and nothing is
                // sent, because the catch only prints.
                JSONArray jsonArray = resultObj.getJSONArray("imgUrl");
                ListBundle listBundle = new ListBundle();
                listBundle.setItems(parseImages(jsonArray));
                JSONArray packageArray = resultObj.getJSONArray("mPetsShopPackage");
                listBundle.setPackages(parseShopPackages(packageArray));
                JSONArray commentArray = resultObj.getJSONArray("mCustomerEva");
                listBundle.setComments(parseComments(commentArray));
                ResultDispatcher.sendMessage(4096, listBundle, handler);
            }else {
                // The failure payload is the resultCode value, not errorMessage.
                ResultDispatcher.sendMessage(4097, jsonObj.getString("resultCode"), handler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same key mapping as parsePackages in ShopPackageCallBack. All eight keys are
     * required per item, and an item missing one is skipped.
     */
    private List parseShopPackages(JSONArray jsonArray){
        List<AddressInfo> addressList = new ArrayList<AddressInfo>();

        for(int i=0;i<jsonArray.length();i++){
            try {
                JSONObject item = jsonArray.getJSONObject(i);
                AddressInfo pack = new AddressInfo();
                pack.setDistrict(item.getString("introduction"));//介绍
                pack.setTag(item.getString("isshow"));
                pack.setReceiverName(item.getString("packageid"));
                pack.setProvince(item.getString("packagename"));
                pack.setCity(item.getString("packageprice"));
                pack.setZipCode(item.getString("pic"));//套餐图片
                pack.setDetail(item.getString("salenum"));
                pack.setPhone(item.getString("storeid"));
                addressList.add(pack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return addressList;
    }
    /**
     * 解析图片
     */
    private List parseImages(JSONArray jsonArray){
        List<String> imgList = new ArrayList<String>();
        int len = jsonArray.length();
        for(int i=0;i<len;i++){
            try {
                // Each element is converted with toString, so numbers or nested objects are kept
                // as text rather than rejected, and a JSON null becomes the text null.
                imgList.add(jsonArray.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return imgList;
    }
    /**
     * 评论解析结果
     */
    private List parseComments(JSONArray jsonArray){
        List<CommentInfo> contentLists = new ArrayList<CommentInfo>();
        // Each comment needs commentId, commenttime, contents, stars and userid, and one missing
        // any of them is skipped. All values stay strings, including stars.
        for(int i=0;i<jsonArray.length();i++){
            try {
                JSONObject items = jsonArray.getJSONObject(i);
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setCommentId(items.getString("commentId"));
                commentInfo.setCommentTime(items.getString("commenttime"));
                commentInfo.setContents(items.getString("contents"));
                commentInfo.setStars(items.getString("stars"));
                commentInfo.setUserId(items.getString("userid"));
                contentLists.add(commentInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return contentLists;
    }
}
