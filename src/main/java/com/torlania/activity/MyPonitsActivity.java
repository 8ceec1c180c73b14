/*
 * Shows the user's points total and a list of point entries, with two panels that open web pages.
 * onCreate sets the layout, wires the views through initViews, then calls loadPoints, which shows
 * a loading dialog and sends a request that gets pointsHandler both directly and through its
 * callback. showData hands a result to showPoints, which fills the total text and the list. Clicks
 * on the two panels pass a URL to openWebPage, which starts WebViewAcitivty with it.
 */
package com.torlania.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.torlania.adapter.PointsAdapter;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.model.ListResult;
import com.torlania.net.PointsCallBack;
import com.torlania.ui.custom.TitleWidget;
import com.torlania.ui.custom.webview.WebViewAcitivty;
import com.woyaoliuba.app.R;

/**
 * 我的积分实现类
 * 
 */
public class MyPonitsActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView pointsList ;
	private TextView pointsText ;
	private LinearLayout exchangeLayout ;
	private LinearLayout recordLayout ;
	private PointsAdapter adapter ;
	Dialog loadingDialog = null;
	/**
	 * Built around this activity; loadPoints gives the same handler to PointsCallBack and to
	 * HttpUtil.request.
	 */
	private Handler pointsHandler = new MyPonitsHandler(this);
	
	private void initViews(){
		pointsList = (ListView) findViewById(R.id.myponits_list) ;
		pointsText = (TextView) findViewById(R.id.mypoints) ;		
		exchangeLayout = (LinearLayout) findViewById(R.id.jfsc) ;
		recordLayout = (LinearLayout) findViewById(R.id.dhjl) ;
				
		final TitleWidget title = (TitleWidget) findViewById(R.id.mypets_title);
		title.setTitle("我的积分");
		title.setOnTitleFinish(new MyPonitsFinishListener(this));
		
		title.setRightButton(new MyPonitsIntroClickListener(this), "积分规则");
		
		
		
		exchangeLayout.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
	}
	
	
	/**
	 * Package-private, so code outside this class but in the same package can deliver a result
	 * without reaching the private showPoints.
	 */
	void showData(Object object){ showPoints(object); }
	/**
	 * 显示积分及积分明细
	 */
	private void showPoints(Object object){
		// The object must be a ListResult, or this cast throws ClassCastException; its message is
		// shown as the points total.
		ListResult result = (ListResult)object ;
		pointsText.setText(result.getMessage()) ;
		// The adapter is created and bound only on the first result; later results just replace
		// its items through setPoints.
		if(adapter == null){
			adapter = new PointsAdapter(this,result.getItems(),pointsList) ;			
			pointsList.setAdapter(adapter) ;
		}else{
			adapter.setPoints(result.getItems()) ;
		}
		
	}
	
	/**
	 * 请求积分明细
	 */
	private void loadPoints(){
		loadingDialog = LoadingDialogs.create(this,
				R.string.loading_txt);
		loadingDialog.show();
		RequestParams reqParams = new RequestParams() ;
		// Sends the item at index 2 of the stored user data as the userid body parameter.
		reqParams.addBodyParameter("userid",UserStore.load(this).get(2) ) ;
		PointsCallBack callBack = new PointsCallBack(this,pointsHandler) ;
		HttpUtil.request(pointsHandler, reqParams,
				callBack, this, "http://203.0.113.10:8080/app/GetMyPointsAction");
	}
	/**
	 * 打开积分商城、兑换记录页
	 * @param url
	 */
	private void openWebPage(String url){
		Bundle mbundle = new Bundle(); 
		// The URL travels under the key "url" in the intent extras.
		mbundle.putString("url",url) ;
		Intent intent = new Intent(getApplicationContext(),
				WebViewAcitivty.class);
		intent.putExtras(mbundle) ;
		startActivity(intent) ;
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Clicks from any view other than these two panels match no case and do nothing.
		switch(v.getId()){
		case R.id.jfsc:
			openWebPage("http://203.0.113.10:8080/app/jifen/index.jsp") ;
			break ;
		case R.id.dhjl:
			openWebPage("http://203.0.113.10:8080/app/jifen/index.jsp") ;
			break ;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypoints);
		// Runs before loadPoints so pointsText and pointsList are set before any result reaches
		// showPoints.
		initViews();
		loadPoints() ;
		
	}


}
