/*
 * Shows the user's orders in a two-page ViewPager under four tab headers. Choosing a page queries
 * the server for that page's order set, and OrderHandler passes the returned list back through
 * updateOrders to TabPagerAdapter. onTabSelected, the OnTabSelectedListener given to the adapter,
 * records pageIndex so each list is stored against the page that asked for it. Deletes go through
 * deleteOrder, and its success message makes OrderHandler query again based on deleteType. A
 * static instance field exposes the fragment from onCreate until onDestroy, and each request opens
 * a loading dialog that OrderHandler closes.
 */
package com.torlania.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlania.result.ActivityResultListener;
import com.lidroid.xutils.http.RequestParams;
import com.torlania.activity.OrderCheckActivity;
import com.torlania.adapter.OnTabSelectedListener;
import com.torlania.adapter.TabPagerAdapter;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.torlania.util.UserStore;
import com.torlania.model.ShippingInfo;
import com.torlania.model.ValueHolder;
import com.torlania.net.DeleteOrderCallback;
import com.torlania.net.PayStatusCallBack;
import com.woyaoliuba.app.R;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,ActivityResultListener,OnTabSelectedListener {

	private View rootView;
	/**
	 * Static handle set in onCreate and cleared in onDestroy, so callers must check it for null.
	 */
	public static OrderFragment instance = null;
	private TextView waitPayText;
	private TextView waitUseText;
	private TextView waitDiscussText;
	private TextView completeText;

	private RelativeLayout waitPayLayout;
	private RelativeLayout waitUseLayout;
	private RelativeLayout waitDiscussLayout;
	private RelativeLayout completeLayout;
	
	private ImageView completeIcon;
	private ImageView waitDiscussIcon;
	private ImageView waitUseIcon;
	private ImageView waitPayIcon;

	
	/**
	 * Host activity captured in onCreate; null before that.
	 */
	Context context;

	private View firstPage;
	private View secondPage;
	

	private LinearLayout firstEmptyLayout;
	private LinearLayout secondEmptyLayout;
	

	/**
	 * Raw list of the two inflated page views that is handed to TabPagerAdapter.
	 */
	private List pages = new ArrayList();
	private TabPagerAdapter pagerAdapter = null;

	/**
	 * Order matters: the header widgets must be found before resetTabs styles them, and viewPager
	 * must be found before initPagers gives it the adapter.
	 */
	private void bindViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        
		waitPayLayout=(RelativeLayout)rootView.findViewById(R.id.bottom_line_waite_pay_layout);
		waitUseLayout=(RelativeLayout)rootView.findViewById(R.id.bottom_line_waite_use_layout);
		waitDiscussLayout=(RelativeLayout)rootView.findViewById(R.id.bottom_line_waite_discuess_layout);
		completeLayout=(RelativeLayout)rootView.findViewById(R.id.bottom_line_waite_complete_layout);
		
		waitPayText=(TextView)rootView.findViewById(R.id.bottom_line_waite_pay);
		waitUseText=(TextView)rootView.findViewById(R.id.bottom_line_waite_use);
		waitDiscussText=(TextView)rootView.findViewById(R.id.bottom_line_waite_discuss);
		completeText=(TextView)rootView.findViewById(R.id.bottom_line_complete);
		
		completeIcon=(ImageView)rootView.findViewById(R.id.cpmplete_icon);
		waitDiscussIcon=(ImageView)rootView.findViewById(R.id.wait_disscuss_icon);
		waitUseIcon=(ImageView)rootView.findViewById(R.id.wait_use_icon);
		waitPayIcon=(ImageView)rootView.findViewById(R.id.wait_pay_icon);
		

		resetTabs();
		initPagers();
		
		waitPayLayout.setOnClickListener(this);
		waitUseLayout.setOnClickListener(this);
		waitDiscussLayout.setOnClickListener(this);
		completeLayout.setOnClickListener(this);

	}

	/**
	 * Both pages inflate the same layout, so each has its own not_found_layout empty view. pages
	 * is cleared first so that building the view again does not add the pages a second time.
	 */
	private void initPagers() {
		firstPage = LayoutInflater.from(context).inflate(
				R.layout.viewpager_wait_use, null);
		

		secondPage = LayoutInflater.from(context).inflate(
				R.layout.viewpager_wait_use, null);
		
		firstEmptyLayout=(LinearLayout)firstPage.findViewById(R.id.not_found_layout);
		secondEmptyLayout=(LinearLayout)secondPage.findViewById(R.id.not_found_layout);
		

		pages.clear();
		pages.add(firstPage);
		pages.add(secondPage);
		// orders is passed in at construction; no result has arrived yet, so it is still the empty
		// list from its initializer.
		pagerAdapter = new TabPagerAdapter(context,
				pages, viewPager, this, orders);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
	}
	
	/**
	 * Puts the headers in the same state as selectTab(0): only the discuss label visible and its
	 * icon pressed.
	 */
	private void resetTabs() {

		waitPayText.setVisibility(View.GONE);
		waitUseText.setVisibility(View.GONE);
		waitDiscussText.setVisibility(View.VISIBLE);
		completeText.setVisibility(View.GONE);
		

		waitPayIcon.setImageResource(R.drawable.wait_pay);
		waitUseIcon.setImageResource(R.drawable.wait_use);
		waitDiscussIcon.setImageResource(R.drawable.wait_disscuss_press);
		completeIcon.setImageResource(R.drawable.cpmplete);
	}

	/**
	 * Only indices 0 and 1 change anything: 0 highlights the discuss header and 1 the complete
	 * header, and any other value leaves the headers unchanged.
	 */
	private void selectTab(int index) {
		
		if(index==0){
			waitPayText.setVisibility(View.GONE);
			waitUseText.setVisibility(View.GONE);
			waitDiscussText.setVisibility(View.VISIBLE);
			completeText.setVisibility(View.GONE);
			

			waitPayIcon.setImageResource(R.drawable.wait_pay);
			waitUseIcon.setImageResource(R.drawable.wait_use);
			waitDiscussIcon.setImageResource(R.drawable.wait_disscuss_press);
			completeIcon.setImageResource(R.drawable.cpmplete);
		}else if(index==1){
			waitPayText.setVisibility(View.GONE);
			waitUseText.setVisibility(View.GONE);
			waitDiscussText.setVisibility(View.GONE);
			completeText.setVisibility(View.VISIBLE);
			

			waitPayIcon.setImageResource(R.drawable.wait_pay);
			waitUseIcon.setImageResource(R.drawable.wait_use);
			waitDiscussIcon.setImageResource(R.drawable.wait_disscuss);
			completeIcon.setImageResource(R.drawable.complete_press);
		}
		
	}

	
	/**
	 * Given to TabPagerAdapter in initPagers.
	 */
	private List orders=new ArrayList();
    /**
     * An empty list shows the not-found view on both pages; a null or non-empty list hides both.
     * The data then goes to the adapter tagged with pageIndex as a string, e.g. "1" when the
     * second page started the query.
     */
    void updateOrders(Object obj){
        List list=(List) obj;
        
        if(list!=null&&list.size()==0){
            firstEmptyLayout.setVisibility(View.VISIBLE);
            secondEmptyLayout.setVisibility(View.VISIBLE);

        }else{
            firstEmptyLayout.setVisibility(View.GONE);
            secondEmptyLayout.setVisibility(View.GONE);
        }
        
        if(pagerAdapter!=null){
            Log.i("GFH","mOrderPagerAdapter=======================pp===="+pageIndex);
            pagerAdapter.setPageData(list,pageIndex+"");
        }
    }
    /**
     * Updated by onTabSelected; updateOrders uses it to tell the adapter which page the list
     * belongs to.
     */
    private int pageIndex=0;
    
	@Override
	public void onTabSelected(int position) {
		selectTab(position);
		String userId = UserStore.getUserInfo(context).get(2);
		Log.i("GFH","position=="+position);
		pageIndex=position;
		if(!"".equals(userId)){
		    if(position==0){
		        queryPayStatus("1",UserStore.getUserInfo(context).get(2),"0","0");
		    }else if(position==1){
                queryPayStatus("2",UserStore.getUserInfo(context).get(2),"0","1");
		    }
		}
	}
	
	/**
	 * Reloads the status-1 set with ispay 0, whatever the request and result codes are.
	 */
	@Override
	public void onResult(ValueHolder valueHolder, int requestCode, int resultCode,Intent data) {
		queryPayStatus("1",UserStore.getUserInfo(context).get(2),"0","");
	}
	
	@Override
	public void onResult(ShippingInfo shippingInfo, int requestCode, int resultCode,Intent data) {
	}
	
	/**
	 * Saved by deleteOrder so OrderHandler can choose which list to reload after a successful
	 * delete.
	 */
	String deleteType="";
	/**
	 * The result arrives on handler; after a successful delete, type "0" reloads the status-2 list
	 * and any other value reloads the status-1 list.
	 */
	public void deleteOrder(String orderId,String type){
	    deleteType=type;
        loadingDialog = LoadingDialogs.create(context, R.string.loading_txt);
        loadingDialog.show();
        
        RequestParams params=new RequestParams();
        params.addBodyParameter("orderid", orderId);
        DeleteOrderCallback callBack=new DeleteOrderCallback(context,handler);
        String url="http://203.0.113.10:8080/PetWalk/DeleteOrderAction";
        HttpUtil.post(handler, params,callBack,context,url);
	}


	/**
	 * Shared by deleteOrder and queryPayStatus and dismissed by OrderHandler on every message.
	 */
	Dialog loadingDialog = null;
	
	
	/**
	 * Hides both empty views while loading, and closes any dialog still showing before opening a
	 * new one, so back-to-back queries leave only one dialog. All four values go in the POST body,
	 * and the response reaches OrderHandler.
	 */
	public void queryPayStatus(String status,String userId,String isPay,String isComment){
	    firstEmptyLayout.setVisibility(View.GONE);
        secondEmptyLayout.setVisibility(View.GONE);
	    
		if(loadingDialog!=null&&loadingDialog.isShowing()){
	    	loadingDialog.dismiss();
	    }
	    
        loadingDialog = LoadingDialogs.create(context, R.string.loading_txt);
        loadingDialog.show();
        
        RequestParams params=new RequestParams();
        params.addBodyParameter("status", status);
        params.addBodyParameter("userid", userId);
        params.addBodyParameter("ispay", isPay);
        params.addBodyParameter("iscomment", isComment);
        PayStatusCallBack callBack=new PayStatusCallBack(context,handler);
        String url="http://203.0.113.10:8080/PetWalk/QueryPayStatusAction";
        HttpUtil.post(handler, params,callBack,context,url);
	}
	
	
	/**
	 * Starts OrderCheckActivity with the given order fields as string extras plus the stored user
	 * id, launched through context rather than the fragment.
	 */
	public void openOrderCheck(String storeId,String price,String packageId,String orderNumber,String name,String payPage){
	    Intent intent=new Intent();
	    intent.setClass(context, OrderCheckActivity.class);
	    intent.putExtra("userid", UserStore.getUserInfo(context).get(2));
	    intent.putExtra("storeid",storeId);
	    intent.putExtra("price",price);
	    intent.putExtra("packageid", packageId);
	    intent.putExtra("ordernumber", orderNumber);
	    intent.putExtra("packagename", name);
	    intent.putExtra("payPage", payPage);
	    context.startActivity(intent);
	}
	
    /**
     * While viewPager is null, meaning before onCreateView has run, it only logs. Index 0 moves to
     * the first page and queries status 1 with ispay 1.
     */
    public void jumpToTab(int index) {
		if(viewPager!=null){
			if(index==0){
				viewPager.setCurrentItem(index);
				selectTab(index);
				queryPayStatus("1",UserStore.getUserInfo(context).get(2),"1","");
			}else if(index==3){
				viewPager.setCurrentItem(index);
				selectTab(index);
				queryPayStatus("2",UserStore.getUserInfo(context).get(2),"0","1");
			}
			
		}else{
			Log.i("GFH","暂时未初始化");
		}
	}

	/**
	 * Header taps only change the pager page; no query is sent from here.
	 */
	@Override
	public void onClick(View v) {
	    switch(v.getId()){
	        case R.id.bottom_line_waite_pay_layout:
	            viewPager.setCurrentItem(0);
	            break;
	        case R.id.bottom_line_waite_use_layout:
                viewPager.setCurrentItem(1);
	            break;
	        case R.id.bottom_line_waite_discuess_layout:
                viewPager.setCurrentItem(0);
	            break;
	        case R.id.bottom_line_waite_complete_layout:
                viewPager.setCurrentItem(3);
	            break;
	    }
	}

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order, null);
		bindViews();
		// The first load matches onTabSelected's page-0 query, since initPagers starts the pager
		// on page 0.
		queryPayStatus("1",UserStore.getUserInfo(context).get(2),"0","0");
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	    
	}
	
    /**
     * Created with the fragment so deleteOrder and queryPayStatus can pass it to their callbacks.
     */
    private Handler handler = new OrderHandler(this);
    /**
     * Set in bindViews and null until onCreateView runs, which jumpToTab checks.
     */
    public ViewPager viewPager;
}
