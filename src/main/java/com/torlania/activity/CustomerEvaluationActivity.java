/*
 * Lists customer evaluations for one store, whose id arrives as the "storeid" intent extra.
 * onCreate builds the list with a load-more footer, reads the store id and immediately posts a
 * query. The reply goes through handler, and showEvaluations creates the adapter on the first
 * result and refreshes it on later ones. A login result with an empty id closes the screen.
 */
package com.torlania.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.lidroid.xutils.http.RequestParams;
import com.torlania.adapter.EvaluationAdapter;
import com.torlania.net.CommentListCallback;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.ui.custom.CustomListView;
import com.torlania.ui.custom.TitleWidget;
import com.woyaoliuba.app.R;

import java.util.List;

public class CustomerEvaluationActivity extends BaseActivity implements AbsListView.OnScrollListener{
	private CustomListView evaluationList;
	private View    footerView;
	Dialog loadingDialog = null;
	/**
	 * The empty default is overwritten by getStringExtra, which yields null when the extra is
	 * absent.
	 */
	private String storeId="";
	private void readStoreId(){
		Intent intent = getIntent();
		storeId = intent.getStringExtra("storeid");
	}
	private EvaluationAdapter evaluationAdapter = null;
	private Handler handler = new CustomerEvaluationHandler(this);
	/**
	 * The adapter also receives the list view and the footer view. Later results reuse it through
	 * setEvaluations instead of attaching a new adapter.
	 */
	void showEvaluations(Object obj){
		List evaluations = (List)obj;
		if(evaluationAdapter==null){
			Log.i("GFH", "zzzzzzzzzzz");
			evaluationAdapter = new EvaluationAdapter(this,evaluations,this.evaluationList,footerView);
			this.evaluationList.setAdapter(evaluationAdapter);
		}else{
			Log.i("GFH", "zzzzzzzzzzz222222");
			evaluationAdapter.setEvaluations(evaluations);
			
		}
		
	}
	private void loadEvaluations(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("userid",UserStore.getUserInfo(this).get(2));
		params.addBodyParameter("storeid",storeId);
		CommentListCallback evaluationCallback = new CommentListCallback(this,handler);
		HttpUtil.post(handler,params,evaluationCallback,this, "http://203.0.113.10:8080/service/QueryPetsEvaAction");
		loadingDialog = LoadingDialogs.create(this,R.string.loading_txt);
		loadingDialog.show();
	}
	private void initViews(){
		evaluationList = (CustomListView)findViewById(R.id.custom_eva_list);
		footerView =getLayoutInflater().inflate(R.layout.listview_load_more, null);
		// The footer is added before showEvaluations sets any adapter; older Android versions
		// reject addFooterView once an adapter is set.
		evaluationList.addFooterView(footerView);
		evaluationList.setOnScrollListener(this);
		TitleWidget titleWidget = (TitleWidget)findViewById(R.id.mypets_title);
		titleWidget.setTitle("顾客评价");
		titleWidget.setOnTitleFinish(new CustomerEvaluationBackListener(this));
	}
	@Override
	protected void onLoginResult(String userId) {
		super.onLoginResult(userId);
		// Only the exact empty string closes the activity; a null id falls through and the screen
		// stays open.
		if("".equals(userId)){
			finish();
			return;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLoginRequired(true);
		setContentView(R.layout.activity_custome);
		initViews();
		// Must come before loadEvaluations, which sends storeId in the request body.
		readStoreId();
		loadEvaluations();
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
	
}
