/*
 * Hosts the main screen: a bottom bar of four tabs whose clicks restyle the bar and title, then
 * call switchFragment to swap the fragment shown in frame_content. Each fragment is added once
 * under its tag and afterwards only shown while the others are hidden. onCreate registers with
 * ClientHolder's client, publishes the activity in instance, binds views, starts Baidu location
 * and opens the home fragment. Objects passed to the two onEvent overloads are forwarded to every
 * attached fragment implementing ActivityResultListener. The back key needs two presses to stop
 * location and finish.
 */
package com.torlania.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torlania.result.ActivityResultListener;
import com.lidroid.xutils.BitmapUtils;
import com.torlania.client.ClientHolder;
import com.torlania.fragment.BaseFragment;
import com.torlania.fragment.FragmentListener;
import com.torlania.fragment.HomeFragment;
import com.torlania.fragment.MineFragment;
import com.torlania.fragment.OrderFragment;
import com.torlania.fragment.VipFragment;
import com.torlania.model.ShippingInfo;
import com.torlania.model.ValueHolder;
import com.woyaoliuba.app.R;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends FragmentActivity implements OnClickListener,FragmentListener{

	/**
	 * Static handle assigned in onCreate, so the most recently created HomeActivity is the one
	 * reachable here, for example for showOrderTab or showLiukaTab.
	 */
	public static HomeActivity instance;
	private String phoneNumber = "13000000000";
	private TextView titleText;
	private ImageView menuIcon;
	private ImageView logoIcon;
		
	private LinearLayout homeLayout;
	private LinearLayout marketListLayout;
	private LinearLayout orderLayout;
	private LinearLayout mineLayout;
	
	private ImageView homeIcon;
	private ImageView orderIcon;
	private ImageView liukaIcon;
	private ImageView mineIcon;
	
	private TextView homeText;
	private TextView orderText;
	private TextView liukaText;
	private TextView mineText;
	
	BaseAdapter adapter = new HomeMenuAdapter(HomeActivity.this);
	
	TextView cityNameText;
	
	/**
	 * Created in startLocation during initViews; onDestroy and the second back press both call
	 * stop() on it, so they rely on onCreate having run initViews first.
	 */
	LocationClient locationClient;
	
	BitmapUtils bitmapUtils;

	/**
	 * Shared by every instance; handleBackPress posts a delayed empty message to it 2000 ms after
	 * the first back press.
	 */
	private static Handler exitHandler = new ExitHandler();
	/**
	 * Static, so any LocationClient can be configured. It asks for all address details, bd09ll
	 * coordinates, cache left on via disableCache(false), network-first priority, up to five POIs
	 * with extra info, and a scan span of 0. The options are applied through setLocOption, which
	 * startLocation calls before start().
	 */
	public static void configureLocationOption(LocationClient locationClient) {
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		// 设置坐标类型
		option.setCoorType("bd09ll");
		// 设置是否缓存
		option.disableCache(false);
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPriority(LocationClientOption.NetWorkFirst);
		option.setPoiNumber(5);
		option.setPoiExtraInfo(true);
		option.setScanSpan(0);
		locationClient.setLocOption(option);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Paired with unregister in onDestroy; between the two, the onEvent overloads are the
		// route by which values reach the fragments.
		ClientHolder.getClient().register(this);
		instance = this;
		initViews();
		// Opens the home fragment; the bottom bar keeps its layout styling until a tab is clicked.
		switchFragment("com.torlania.fragments.HomeFragment", "");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ClientHolder.getClient().unregister(this);
		locationClient.stop();
	}
	List<String> dataList=new ArrayList<String>();
	
	/**
	 * Walks every fragment the support manager holds and calls onResult on those implementing
	 * ActivityResultListener; fragments that don't implement it are skipped silently.
	 */
	private void dispatchResult(ValueHolder valueHolder,int requestCode,int resultCode,Intent intent){
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for(Fragment fragment:fragments){
			if(fragment instanceof ActivityResultListener){
				((ActivityResultListener)fragment).onResult(valueHolder,requestCode,resultCode,intent);
			}
		}
	}
	
	/**
	 * Same fan-out for ShippingInfo; Java picks this overload by the argument's static type, so
	 * onEvent(ShippingInfo) lands here.
	 */
	private void dispatchResult(ShippingInfo shippingInfo,int requestCode,int resultCode,Intent intent){
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for(Fragment fragment:fragments){
			if(fragment instanceof ActivityResultListener){
				((ActivityResultListener)fragment).onResult(shippingInfo,requestCode,resultCode,intent);
			}
		}
	}
	
	// set by the first back press, cleared again by exitHandler
	static boolean isExit = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the default finish never runs and exit only
		// happens through handleBackPress; other keys go to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
	private Fragment createFragment(String tag,String args){
		BaseFragment fragment;
		// Maps a tag to a new fragment; any unrecognised tag falls back to HomeFragment. The
		// StoreListFragment tag yields an OrderFragment and also restyles the bar for the order
		// tab. switchFragment only reaches here when no fragment carries the tag, so that restyle
		// happens only on the first visit.
		if("com.torlania.fragments.HomeFragment".equals(tag)){
			fragment = new HomeFragment();
		}else if("com.torlania.fragments.StoreListFragment".equals(tag)){
			homeIcon.setImageResource(R.drawable.home_bottom_bg_before);
			orderIcon.setImageResource(R.drawable.home_order_bg_click);
			liukaIcon.setImageResource(R.drawable.home_vip_bg);
			mineIcon.setImageResource(R.drawable.home_me_bg);
			

			homeText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			orderText.setTextColor(getResources().getColor(R.color.home_bottom_str));
			liukaText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			mineText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			menuIcon.setVisibility(View.GONE);
			logoIcon.setVisibility(View.GONE);
			titleText.setText("订单");
			fragment = new OrderFragment();
		}else if("com.torlania.fragments.MyFragment".equals(tag)){
			fragment = new MineFragment();
		}else if("com.torlania.fragments.VipFragment".equals(tag)){
			Log.i("GFH", "vipvipvipvipv");
			fragment = new VipFragment();
		}
		else {
			fragment = new HomeFragment();
		}
		return fragment;
	}
	
	/**
	 * Looks up every view and makes this activity the click listener for the four tab layouts and
	 * the menu icon. It ends in initLocation, so locationClient exists once onCreate returns.
	 */
	private void initViews(){	
		
		cityNameText = (TextView) findViewById(R.id.cityName);
		
		titleText = (TextView) findViewById(R.id.title);
		menuIcon = (ImageView) findViewById(R.id.menu);
		logoIcon = (ImageView) findViewById(R.id.home_logo);
		homeLayout = (LinearLayout) findViewById(R.id.home_layout);
		marketListLayout = (LinearLayout) findViewById(R.id.market_list_layout);
		orderLayout = (LinearLayout) findViewById(R.id.order_layout);
		mineLayout = (LinearLayout) findViewById(R.id.mine_layout);

		homeIcon = (ImageView) findViewById(R.id.home_button_pic);
		orderIcon = (ImageView) findViewById(R.id.order_img);
		liukaIcon = (ImageView) findViewById(R.id.liuka_img);
		mineIcon = (ImageView) findViewById(R.id.my_center_pic);
		
		homeText = (TextView) findViewById(R.id.home_tv);
		orderText = (TextView) findViewById(R.id.order_tv);
		liukaText = (TextView) findViewById(R.id.liuka_tv);
		mineText = (TextView) findViewById(R.id.my_center_tv);
		
		
		orderLayout.setOnClickListener(this);
		marketListLayout.setOnClickListener(this);
		mineLayout.setOnClickListener(this);
		homeLayout.setOnClickListener(this);
		menuIcon.setOnClickListener(this);
		
		initLocation();
		String phoneNumber = getSharedPreferences("logininfo", MODE_PRIVATE).getString("phone", "");
		if ("".equals(phoneNumber)){
		}else{
		}
	}
	/**
	 * Listener and options are set before start(), and requestLocation() then asks for a fix;
	 * LocationReceiver receives this activity so it can reach the views.
	 */
	private void startLocation(){
		locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new LocationReceiver(this));
        configureLocationOption(locationClient);
        locationClient.start();
        locationClient.requestLocation();
    }
	
	/**
	 * With a 2000 ms window (isExit being cleared by exitHandler): presses at 0 s and 1.5 s stop
	 * location and finish. Presses at 0 s and 2.5 s find isExit false again, so the second press
	 * only shows the toast and restarts the window.
	 */
	private void handleBackPress() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次后退键退出程序",
					Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000L);
		} else {
			locationClient.stop();
			finish();
		}
	}
	private void initLocation(){
		startLocation();
	}
	
	/**
	 * Looks the fragment up by tag: if absent it is created and added to frame_content under that
	 * tag, otherwise the existing one is shown. All other tagged fragments are then hidden in the
	 * same transaction. Example: Home shown, then the VipFragment tag arrives, so VipFragment is
	 * added and HomeFragment hidden; a later Home tag shows the kept HomeFragment and hides Vip.
	 */
	public void switchFragment(String tag,String args){
		FragmentManager manager = getSupportFragmentManager();
		Fragment fragment = manager.findFragmentByTag(tag);
		FragmentTransaction transaction = manager.beginTransaction();
		if(fragment==null){
			fragment = createFragment(tag,args);
			transaction.add(R.id.frame_content,fragment,tag);
		}else{
			transaction.show(fragment);
		}
		// getFragments may return null or hold null slots, hence both checks; fragments with no
		// tag are never hidden.
		List<Fragment> fragments = manager.getFragments();
		if(fragments!=null){
			for(Fragment imFragment : fragments){
				if(imFragment!=null){
					String fTag = imFragment.getTag();
					if(fTag!=null && !fTag.equals(tag)){
						transaction.hide(imFragment);
					}
				}
			}
		}
		// commit schedules the transaction rather than running it at once, so the fragment changes
		// appear after this method returns.
		transaction.commit();
	}
	 /**
	  * Forwards a non-null ValueHolder to the listening fragments with request and result codes 0
	  * and no Intent; null is ignored.
	  */
	 public void onEvent(ValueHolder valueHolder){
    	 Log.i("GFH", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
 		if(valueHolder!=null){
 			dispatchResult(valueHolder, 0, 0, null);
 		}
    }
	 /**
	  * ShippingInfo counterpart of the method above, with the same zero codes and null Intent.
	  */
	 public void onEvent(ShippingInfo shippingInfo){
	    	if(shippingInfo!=null){
	 			dispatchResult(shippingInfo, 0, 0, null);
	 		}
	    }
	/**
	 * Applies the same styling as the order_layout click (liuka highlighted) but switches no
	 * fragment, so the caller must show the matching one.
	 */
	public void showLiukaTab(){
		orderLayout.setBackgroundColor(getResources().getColor(R.color.title_new));
		mineLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
		marketListLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
		homeLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));

		homeIcon.setImageResource(R.drawable.home_bottom_bg_before);
		orderIcon.setImageResource(R.drawable.home_order_bg);
		liukaIcon.setImageResource(R.drawable.home_vip_bg_click);
		mineIcon.setImageResource(R.drawable.home_me_bg);
		

		homeText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
		orderText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
		liukaText.setTextColor(getResources().getColor(R.color.home_bottom_str));
		mineText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
		menuIcon.setVisibility(View.GONE);
		logoIcon.setVisibility(View.GONE);
		titleText.setText("遛卡");
	}
	 /**
	  * Sets the same icons, text colours and title as the market_list_layout click but leaves the
	  * tab backgrounds unchanged, then shows the StoreListFragment tag.
	  */
	 public void showOrderTab(){
		 	
			homeIcon.setImageResource(R.drawable.home_bottom_bg_before);
			orderIcon.setImageResource(R.drawable.home_order_bg_click);
			liukaIcon.setImageResource(R.drawable.home_vip_bg);
			mineIcon.setImageResource(R.drawable.home_me_bg);
			

			homeText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			orderText.setTextColor(getResources().getColor(R.color.home_bottom_str));
			liukaText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			mineText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			menuIcon.setVisibility(View.GONE);
			logoIcon.setVisibility(View.GONE);
			titleText.setText("订单");
			switchFragment("com.torlania.fragments.StoreListFragment", "");
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		// Each tab case gives the tapped layout the title_new background and the other three
		// home_bottom_new, highlights one icon and label, sets the title and then switches.
		// home_layout opens HomeFragment, and market_list_layout opens the StoreListFragment tag
		// (an OrderFragment) with the order highlight. order_layout opens VipFragment with the
		// liuka highlight, and mine_layout opens the MyFragment tag (a MineFragment).
		switch(v.getId()) {
		case R.id.home_layout :
			homeLayout.setBackgroundColor(getResources().getColor(R.color.title_new));
			mineLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
			orderLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
			marketListLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));

			homeIcon.setImageResource(R.drawable.home_bottom_bg);
			orderIcon.setImageResource(R.drawable.home_order_bg);
			liukaIcon.setImageResource(R.drawable.home_vip_bg);
			mineIcon.setImageResource(R.drawable.home_me_bg);
			

			homeText.setTextColor(getResources().getColor(R.color.home_bottom_str));
			orderText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			liukaText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			mineText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			// Home is the only tab that leaves the menu icon visible, so the menu case below can
			// only be reached while home is showing.
			menuIcon.setVisibility(View.VISIBLE);
			logoIcon.setVisibility(View.GONE);
			titleText.setText("遛吧");
			switchFragment("com.torlania.fragments.HomeFragment", "");
			break;
		case R.id.market_list_layout :
			marketListLayout.setBackgroundColor(getResources().getColor(R.color.title_new));
			mineLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
			orderLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
			homeLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));

			homeIcon.setImageResource(R.drawable.home_bottom_bg_before);
			orderIcon.setImageResource(R.drawable.home_order_bg_click);
			liukaIcon.setImageResource(R.drawable.home_vip_bg);
			mineIcon.setImageResource(R.drawable.home_me_bg);
			

			homeText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			orderText.setTextColor(getResources().getColor(R.color.home_bottom_str));
			liukaText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			mineText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			menuIcon.setVisibility(View.GONE);
			logoIcon.setVisibility(View.GONE);
			titleText.setText("订单");
			switchFragment("com.torlania.fragments.StoreListFragment", "");
			break;
		case R.id.order_layout :
			orderLayout.setBackgroundColor(getResources().getColor(R.color.title_new));
			mineLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
			marketListLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
			homeLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));

			homeIcon.setImageResource(R.drawable.home_bottom_bg_before);
			orderIcon.setImageResource(R.drawable.home_order_bg);
			liukaIcon.setImageResource(R.drawable.home_vip_bg_click);
			mineIcon.setImageResource(R.drawable.home_me_bg);
			

			homeText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			orderText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			liukaText.setTextColor(getResources().getColor(R.color.home_bottom_str));
			mineText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			menuIcon.setVisibility(View.GONE);
			logoIcon.setVisibility(View.GONE);
			titleText.setText("遛卡");
			switchFragment("com.torlania.fragments.VipFragment", "");
			break;
		case R.id.mine_layout :
			mineLayout.setBackgroundColor(getResources().getColor(R.color.title_new));
			orderLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
			marketListLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));
			homeLayout.setBackgroundColor(getResources().getColor(R.color.home_bottom_new));

			homeIcon.setImageResource(R.drawable.home_bottom_bg_before);
			orderIcon.setImageResource(R.drawable.home_order_bg);
			liukaIcon.setImageResource(R.drawable.home_vip_bg);
			mineIcon.setImageResource(R.drawable.home_me_bg_click);
			

			homeText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			orderText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			liukaText.setTextColor(getResources().getColor(R.color.home_bottom_gray_str));
			mineText.setTextColor(getResources().getColor(R.color.home_bottom_str));
			menuIcon.setVisibility(View.GONE);
			logoIcon.setVisibility(View.GONE);
			titleText.setText("个人中心");
			switchFragment("com.torlania.fragments.MyFragment", "");
			break;
		// Shows a toast and then falls through to default, which only breaks.
		case R.id.menu :
			Toast.makeText(getApplicationContext(), "敬请期待", 1000).show();
		default :
			break;
		}
		
		
	}
}
