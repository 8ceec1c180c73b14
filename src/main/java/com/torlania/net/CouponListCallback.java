/*
 * Parses the coupon list reply and reports the coupons through ResultDispatcher. onSuccess checks
 * only resultCode. When it is "0", onSuccess reads resultObj.couponList and hands the array to
 * parseCoupons, which builds the list and dispatches it with 4096. Any other code dispatches 4097
 * carrying the code string. Parse errors and network failures dispatch 4097 with the exception
 * text or the library's msg.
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
import com.torlania.model.CouponInfo;

/**
 * 优惠券列表 网络请求结果处理
 */
public class CouponListCallback extends RequestCallBack<String> {
	private Handler handler;
	private Context context;
	public CouponListCallback(Context context, Handler handler){
		this.handler=handler;
		this.context=context;
	}
	/**
	 * Returns nothing because the dispatch happens here; calling it twice would send two results.
	 * Elements missing a key are printed and skipped. For example, a three-element array with one
	 * incomplete entry dispatches a two-element list.
	 */
	private void parseCoupons(JSONArray couponArray){
		List couponList = new ArrayList();
        for (int i = 0; i < couponArray.length(); i++) {
            try {
            	JSONObject jo = couponArray.getJSONObject(i);
                CouponInfo coupon = new CouponInfo();
                coupon.setCouponId(jo.getString("couponsid"));
                coupon.setCouponName(jo.getString("couponsname"));
                coupon.setEndTime(jo.getString("endtime"));
                coupon.setMoney(jo.getString("money"));
                coupon.setStartTime(jo.getString("starttime"));
                coupon.setUseLimit(jo.getString("uselimit"));
                coupon.setOverDay(jo.getString("overday"));
                couponList.add(coupon);
            } catch (JSONException e) {
               e.printStackTrace();
            }
        }
       ResultDispatcher.dispatch(4096, couponList, handler);
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("GFH", "asssssssssssssssss2222222222222222222-------------");
		ResultDispatcher.dispatch(4097, msg, handler);
	}
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log.i("GFH", "asssssssssssssssss2222222222222222222");
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String plain_text=responseInfo.result;
		Log.i("GFH", "查询优惠券接口" + plain_text);
		try {
			JSONObject jo=new JSONObject(plain_text);
			String resultCode=jo.getString("resultCode");
			// Unlike the other callbacks in this package, this one neither reads nor requires
			// errorMessage.
			if("0".equals(resultCode)){
				// A missing resultObj or couponList throws, and then 4097 is dispatched.
				JSONObject resultObj=jo.getJSONObject("resultObj");
				JSONArray couponArray=resultObj.getJSONArray("couponList");
				parseCoupons(couponArray);
			}else{
				// The payload is the resultCode itself, not a message.
				ResultDispatcher.dispatch(4097, jo.getString("resultCode"), handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ResultDispatcher.dispatch(4097, e.toString(), handler);
		}
		
	}
}
