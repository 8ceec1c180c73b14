/*
 * Screen listing the logged-in user's VIP charge records. onCreate runs the base login check,
 * inflates the layout, wires the title and list, then requests records by posting the stored user
 * id with a callback bound to this screen's handler. When the login screen returns, onLoginResult
 * finishes on an empty name or requests the records again.
 */
package com.torlania.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.http.RequestParams;
import com.torlania.adapter.ChargeRecordAdapter;
import com.torlania.net.ChargeRecordCallback;
import com.torlania.ui.custom.CustomListView;
import com.torlania.ui.custom.TitleWidget;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.woyaoliuba.app.R;

import java.util.List;

public class VipChargeRecordActivity extends BaseActivity{
   private CustomListView recordListView;
   /**
    * Created and shown by each sent request; stays null until the first request goes out.
    */
   Dialog loadingDialog=null;
   private ChargeRecordAdapter adapter=null;
   private Handler handler=new VipChargeRecordHandler(this);
   
   private void initViews(){
       recordListView=(CustomListView)findViewById(R.id.custom_eva_list);
       TitleWidget title=(TitleWidget)findViewById(R.id.mypets_title);
       title.setTitle("充值记录");
       title.setOnTitleFinish(new VipChargeRecordBackListener(this));
   }
   
   /**
    * Creates the adapter on the first result and reuses it afterwards, so later loads only swap
    * the records; obj must be a List.
    */
   void showRecords(Object obj){
      List records=(List)obj;
      if(adapter==null){
    	  Log.i("GFH", "zzzzzzzzzzz");
         adapter=new ChargeRecordAdapter(this, records, recordListView);
         recordListView.setAdapter(adapter);
      }else{
    	  Log.i("GFH", "zzzzzzzzzzz222222");
         adapter.setRecords(records);
      }
   }

   private void requestRecords() {
	// Index 2 of the stored user info is sent as userid; an empty value skips the request, so no
	// loading dialog appears either.
	if(!"".equals(UserStore.getUserInfo(this).get(2))){
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid", UserStore.getUserInfo(this).get(2));
		ChargeRecordCallback callback = new ChargeRecordCallback(this, handler);
		HttpUtil.postUserRequest(handler, params, callback,
				VipChargeRecordActivity.this,
				"http://203.0.113.10:8080/Torlania/VipChargeRecordAction");
		loadingDialog = LoadingDialogs.createLoadingDialog(
				VipChargeRecordActivity.this, R.string.loading_txt);
		loadingDialog.show();

	}
}
   @Override
   protected void onLoginResult(String userName) {
       super.onLoginResult(userName);
       if("".equals(userName)){
           finish();
       }else{
           requestRecords();
       }
   }
   @Override
   protected void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       // checkLogin(true) may launch the login screen, but the lines below still run;
       // requestRecords then does nothing while no user id is stored.
       checkLogin(true);
       setContentView(R.layout.activity_vip_charge_record);
       initViews();
       requestRecords();
   }
}
