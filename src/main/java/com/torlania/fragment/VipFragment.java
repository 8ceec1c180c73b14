/*
 * Shows the user's VIP membership summary and opens the charge, charge-record and introduction
 * screens. The summary covers discount, visit count, shop, balance, class and a progress circle.
 * onCreateView requests the data when a user id is stored, and the onResult callbacks request it
 * again. Each request shows a loading dialog; VipHandler dismisses it on any reply, passes the
 * list to showVipInfo on what 4096 and shows the error text as a toast on 4097. onCreate assigns
 * context, and every later method reads it, so onCreate must run first.
 */
package com.torlania.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlania.result.ActivityResultListener;
import com.lidroid.xutils.http.RequestParams;
import com.torlania.activity.LiukaIntroDuceActivity;
import com.torlania.activity.VipChargeActivity;
import com.torlania.activity.VipChargeRecordActivity;
import com.torlania.model.ShippingInfo;
import com.torlania.model.ValueHolder;
import com.torlania.bean.VipInfo;
import com.torlania.net.VipInfoCallback;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.ui.custom.circle.CircleView;
import com.woyaoliuba.app.R;

import java.util.List;

public class VipFragment extends BaseFragment implements View.OnClickListener,ActivityResultListener{
	/**
	 * Package-private because VipHandler reads it for its error toast.
	 */
	Context context;
	private RelativeLayout feeRecordLayout;
	private RelativeLayout chargeLayout;
	private RelativeLayout introLayout;
	private TextView discountText;
	private TextView experienceText;
	private TextView shopNameText;
	private TextView remainCoinText;
	private CircleView circleView;
	private View rootView;
	private TextView vipClassText;
	/**
	 * Package-private so VipHandler can dismiss it; each loadVipInfo call replaces it with a new
	 * dialog.
	 */
	Dialog loadingDialog = null;
	private Handler handler= new VipHandler(this);
	private void openActivity(Class clazz){
		Intent intent = new Intent();
		intent.setClass(context, clazz);
		startActivity(intent);
	}
	/**
	 * Only the first element is used, so an empty list throws IndexOutOfBoundsException. A
	 * progress string that is not a number makes parseFloat throw NumberFormatException; a string
	 * of "0.75", for example, gives 0.75f.
	 */
	void showVipInfo(Object obj){
		List<VipInfo> vipInfos = (List<VipInfo>)obj;
		discountText.setText("折扣:"+vipInfos.get(0).getDiscount());
		experienceText.setText(String.valueOf(vipInfos.get(0).getExperience())+"次");
		shopNameText.setText(vipInfos.get(0).getShopName());
		remainCoinText.setText("余额: "+vipInfos.get(0).getBalance()+"元");
		vipClassText.setText(vipInfos.get(0).getVipClass());
		float value =Float.parseFloat(vipInfos.get(0).getProgress());
		circleView.setProgress(value);
	}
	private void loadVipInfo(){
		loadingDialog = LoadingDialogs.create(context,R.string.loading_txt);
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid",UserStore.getUserInfo(context).get(2));
		
		 Log.i("GFH", "userid==============="+UserStore.getUserInfo(context).get(2));
		VipInfoCallback vipInfoCallback = new VipInfoCallback(context,handler);
		HttpUtil.post(handler, params, vipInfoCallback, context, "http://203.0.113.10:8080/service/QueryVipInfo");
	}
	private void initViews(){

		feeRecordLayout = (RelativeLayout)rootView.findViewById(R.id.fee_record_layout);
		chargeLayout = (RelativeLayout)rootView.findViewById(R.id.charge_layout);
		introLayout = (RelativeLayout)rootView.findViewById(R.id.introdecu_layout);
		circleView = (CircleView)rootView.findViewById(R.id.mCircleView);
		discountText = (TextView)rootView.findViewById(R.id.count_percent);
		experienceText =(TextView)rootView.findViewById(R.id.experience);
		shopNameText=(TextView)rootView.findViewById(R.id.shop_name);
		remainCoinText=(TextView)rootView.findViewById(R.id.remain_coin);
		vipClassText=(TextView)rootView.findViewById(R.id.vip_class);
		chargeLayout.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		feeRecordLayout.setOnClickListener(this);
	}
	/**
	 * A result carrying a ValueHolder always triggers a refresh, whatever the request or result
	 * code.
	 */
	@Override
	public void onResult(ValueHolder valueHolder, int requestCode, int resultCode, Intent data) {
		loadVipInfo();
		
	}
	 @Override  
	    public void onResult(ShippingInfo shippingInfo, int requestCode, int resultCode, Intent data) {  
	        // A null ShippingInfo skips the refresh.
	        if(shippingInfo != null){
	        	 loadVipInfo();
	        }
	       
	       
	    }  
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.fee_record_layout:
			openActivity(VipChargeRecordActivity.class);
			break;
		case R.id.introdecu_layout:
			openActivity(LiukaIntroDuceActivity.class);
			break;
		case R.id.charge_layout:
			openActivity(VipChargeActivity.class);
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 // An empty user id (element 2 of the stored user info) calls requestLogin before
		 // super.onCreate, and onCreateView then skips the fetch.
		 if("".equals(UserStore.getUserInfo(getActivity()).get(2))){
	        	requestLogin();
	        }  
		super.onCreate(savedInstanceState);
		context = getActivity();
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent ignores the root layout parameters from the XML. This uses
		// the context set in onCreate.
		rootView =LayoutInflater.from(context).inflate(
				R.layout.fragment_vip, null);
		 initViews();
        // Only a stored id that is not "" starts the request; a null id also passes this check,
        // because "".equals(null) is false.
        if(!"".equals(UserStore.getUserInfo(getActivity()).get(2))) { 
        	loadVipInfo();
        }
		
		return rootView;
	}
	
	
}
