/*
 * Shows the signed-in user's coupons in a list. Coupons are requested in onCreate when element 0
 * of the stored user info is non-empty, or later when the base activity reports a login with a
 * non-empty id. The reply goes through couponHandler, and the list reaches showCoupons.
 */
package com.torlania.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.torlania.adapter.CouponAdapter;
import com.torlania.net.CouponListCallback;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.util.ValidateUtil;
import com.torlania.ui.custom.TitleWidget;
import com.woyaoliuba.app.R;

import java.util.List;

public class CouponActivity extends BaseActivity{

	private ListView couponList;
	private TitleWidget titleWidget;
	
	private CouponAdapter couponAdapter = null;
	/**
	 * Posts the user id (element 2 of the stored user info) and creates and shows a new loading
	 * dialog on every call.
	 */
	private void loadCoupons(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid",UserStore.getUserInfo(this).get(2));
		CouponListCallback couponCallback = new CouponListCallback(this,couponHandler);
		HttpUtil.post(couponHandler, params, couponCallback, this, "http://203.0.113.10:8080/service/CouponAction");
		loadingDialog = LoadingDialogs.create(this,R.string.loading_txt);
		loadingDialog.show();
	}
	@SuppressWarnings("unchecked")
	void showCoupons(Object obj){
		List tmpCouponList = (List)obj;
		if(couponAdapter==null){
			couponAdapter = new CouponAdapter(this,tmpCouponList,this,couponList);
			couponList.setAdapter(couponAdapter);
		}else{
			couponAdapter.setCoupons(tmpCouponList);
		}
		
	}
	Dialog loadingDialog = null;
	private Handler couponHandler = new CouponHandler(this);
	private void initViews(){
		couponList = (ListView) findViewById(R.id.coupon_list);
		titleWidget=(TitleWidget)findViewById(R.id.coupon_title);
		titleWidget.setTitle("优惠券");
		titleWidget.setOnTitleFinish(new CouponBackListener(this));
		couponList.setDivider(null);
	}
	@Override
	protected void onLoginResult(String userId) {
		if(!ValidateUtil.isEmpty(userId)){
			loadCoupons();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is in place when the base class's onCreate runs.
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		initViews();
		// True when element 0 of the stored user info is empty; in that case loading waits for
		// onLoginResult.
		boolean loginRequired = ValidateUtil.isEmpty(UserStore.getUserInfo(getApplicationContext()).get(0));
		if(!loginRequired){
			loadCoupons();
		}
	}
}
