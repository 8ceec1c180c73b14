/*
 * Shows a shop's detail page: its name and address from the launching intent, a banner pager, a
 * list of vouchers and group-buy packages, and a list of reviews. onCreate reads the intent, binds
 * the views, sizes and sets up the banner, then posts the store id to the server. The result
 * arrives as a ListBundle through the data handler and reaches showShopData. showShopData fills
 * the banner adapter and creates the two list adapters on the first delivery, or refreshes them on
 * later ones. Banner page changes move the highlighted pointer dot, tapping the address opens the
 * map screen with the shop's coordinates, and tapping the phone icon asks before placing a call.
 */
package com.torlania.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android_map.MainActivity;
import com.lidroid.xutils.http.RequestParams;
import com.torlania.adapter.EvaluationAdapter;
import com.torlania.adapter.ShopPackageAdapter;
import com.torlania.net.StoreDetailCallBack;
import com.torlania.model.KeyValue;
import com.torlania.model.ListBundle;
import com.torlania.ui.custom.CustomListView;
import com.torlania.ui.custom.banner.AdViewPager;
import com.torlania.ui.custom.banner.BannerAdapter;
import com.torlania.ui.custom.banner.BannerPageListener;
import com.torlania.ui.custom.dialog.DialogBuilder;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.woyaoliuba.app.R;

import java.util.ArrayList;
import java.util.List;

public class ShopDetialActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, BannerPageListener {
	/**
	 * Set at the end of onCreate and set to null in onDestroy.
	 */
	public static ShopDetialActivity instance;
	private CustomListView packageList;

	private String userId;
	private String storeId;
	private String address;
	/**
	 * Package access; the call confirmation reads it to build the tel: URI.
	 */
	String tel;
	private String intro;
	private String shopName;
	private RelativeLayout bannerLayout;

	private AdViewPager bannerPager;
	BannerAdapter bannerAdapter;
	private CustomListView evaluationList;
	/**
	 * A load-more footer that initViews adds to the review list and that is also handed to the
	 * review adapter.
	 */
	private View footerView;

	private TextView shopNameText;
	private TextView addressText;
	private TextView groupBuyText;
	private ImageView telImage;
	private ImageView backButton;
	private LinearLayout addressLayout;

	Dialog loadingDialog = null;

	private ShopPackageAdapter couponAdapter = null; // 代金券
	private ShopPackageAdapter shopPackageAdapter = null; // 团购
	private EvaluationAdapter evaluationAdapter = null; // 评价
	/**
	 * These empty defaults are overwritten in readIntent, where a missing "x" or "y" extra leaves
	 * null.
	 */
	private String longitude="";
	private String latitude="";
	/**
	 * bannerHandler is given to the banner adapter; dataHandler is given to the shop data request
	 * and its callback.
	 */
	private Handler bannerHandler = new ShopDetailBannerHandler(this);
	private Handler dataHandler = new ShopDetailDataHandler(this);

	private void initBanner() {
		RelativeLayout bannerRoot = (RelativeLayout) findViewById(R.id.root_banner);
		int widthPx = getResources().getDisplayMetrics().widthPixels;
		// Keeps a 2:1 width-to-height ratio based on the screen width; e.g. a width of 1080 px
		// gives Math.round(1080 / 720 * 360) = 540 px high.
		int heightPx = Math.round(widthPx * 1f / 720f * 360f);
		// The cast requires the banner root's parent to be a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerRoot.getLayoutParams();
		lp.width = widthPx;
		lp.height = heightPx;
		bannerRoot.setLayoutParams(lp);

		bannerAdapter = new BannerAdapter(bannerPager, this, bannerHandler);
		bannerPager.setAdapter(bannerAdapter);
		// Starts on page 1 without animation; the pointer dots are then built with the first one
		// selected.
		bannerPager.setCurrentItem(1, false);
		updateBannerPointers(0);

		bannerPager.setOnTouchListener(new BannerTouchListener(this));
		bannerPager.setOnSingleClickListener(new BannerClickListener(this));

	}

	// Entry point for the data handler to hand over the loaded shop data.
	static void deliverShopData(ShopDetialActivity activity, Object o) {
		activity.showShopData(o);
	}
	/**
	 * Package-level path into the static entry point, which forwards to showShopData.
	 */
	void showData(Object o) { deliverShopData(this, o); }

	@SuppressWarnings("unchecked")
	private void showShopData(Object o) {
		// The object must be a ListBundle; anything else throws ClassCastException.
		ListBundle bundle = (ListBundle) o;
		
		
		
		List<KeyValue> list = new ArrayList<KeyValue>();

		List<String> listbanner = (List<String>) bundle.getItems();
		List shopPackages = bundle.getPackages();
		List evaluations = bundle.getComments();

		// Each banner string becomes the key of a KeyValue; when there is no banner list, the
		// adapter keeps its earlier data.
		if (listbanner != null) {

			for (int i = 0; i < listbanner.size();i++)
			{	
				KeyValue keyValue = new KeyValue();
				keyValue.setKey(listbanner.get(i));	
				list.add(keyValue);

			}
			bannerAdapter.setData(list);
		}

		// The first delivery builds the package adapter and its own footer; later deliveries only
		// refresh the rows and the count label.
		if ( couponAdapter == null) {

			View footerViews = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.shop_detial_footer, null);
			couponAdapter = new ShopPackageAdapter(this, shopPackages,
					packageList, footerViews);

			// The label shows the package count, e.g. 5 packages gives 代金券/团购(5).
			groupBuyText.setText("代金券/团购(" + shopPackages.size() + ")");
			
			
			// The footer is added only when there are more than three packages (4 adds it, 3 does
			// not), and it is added before setAdapter.
			if(shopPackages.size()>3){
				
				packageList.addFooterView(footerViews);
				packageList.setAdapter(couponAdapter);
			}else{
				
				packageList.setAdapter(couponAdapter);
			}			

		}else{
			groupBuyText.setText("代金券/团购(" + shopPackages.size() + ")");
			couponAdapter.refresh(shopPackages);
			
		}

		// shopPackages and evaluations must be non-null here, since size() is called on both.
		Log.i("GFH", "mListdaxiao ===="+evaluations.size());

		// Same create-once pattern as the package list: the first result sets the adapter, and
		// later results replace its evaluations.
		if ( evaluationAdapter== null) {

			Log.i("GFH", "zzzzzzzzzzz");
			evaluationAdapter = new EvaluationAdapter(this, evaluations,
					evaluationList, footerView);
			evaluationList.setAdapter(evaluationAdapter);
		} else {
			Log.i("GFH", "zzzzzzzzzzz222222");

			evaluationAdapter.setEvaluations(evaluations);
		}

	}

	private void requestShopData() {
		loadingDialog = LoadingDialogs.create(this, R.string.loading_txt);
		loadingDialog.show();

		// The store id from the intent is the only parameter; the callback and the request both
		// get dataHandler.
		RequestParams params = new RequestParams();
		params.addBodyParameter("storeid", storeId);
		StoreDetailCallBack shopCallback = new StoreDetailCallBack(this, dataHandler);
		HttpUtil.request(dataHandler, params, shopCallback, this,
				"http://203.0.113.10:8080/server/ShopDetialAction");
	}

	@Override
	public void onPageSelected(int position) {
		updateBannerPointers(position);
	}

	/**
	 * Makes the number of dots match getPointCount, then selects the dot at the given index. E.g.
	 * 2 dots for 5 ads inflates 3 more, while 5 dots for 3 ads removes the first 2. An index
	 * beyond the last dot leaves every dot unselected.
	 */
	private void updateBannerPointers(int index) {
		// Until initBanner has set the adapter, this does nothing.
		if (bannerAdapter != null) {

			final LinearLayout layout = (LinearLayout) findViewById(R.id.root_banner)
					.findViewById(R.id.banner_pointer_group);
			int existCount = layout.getChildCount();
			int adCount = bannerAdapter.getPointCount();
			if (adCount - existCount > 0) {
				for (int i = 0; i < adCount - existCount; i++) {
					ImageView imageView = (ImageView) LayoutInflater
							.from(this).inflate(R.layout.point, layout, false);
					layout.addView(imageView);
				}
			} else if (adCount - existCount < 0) {
				for (int i = 0; i < Math.abs(adCount - existCount); i++) {
					layout.removeViewAt(0);
				}
			}
			for (int i = 0; i < layout.getChildCount(); i++) {
				View view = layout.getChildAt(i);
				if (i == index) {
					view.setSelected(true);
				} else {
					view.setSelected(false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.shopAddr:
			Intent intent=new Intent();
			Log.i("GFH", "x===" + longitude + ";y=" + latitude);
			// The coordinates go as strings under "x" and "y" and may be null if the launching
			// intent lacked them.
			intent.putExtra("x",longitude);
			intent.putExtra("y",latitude);
			
			intent.setClass(getApplicationContext(), MainActivity.class);
			startActivity(intent);		
			break;
			
		case R.id.tel_img:
			showCallConfirm("是否拨打电话");
			break;
		}
	}

	private void showCallConfirm(String msg) {
		DialogBuilder mDialog = new DialogBuilder(this);
		mDialog.setTitle(R.string.app_name);
		mDialog.setMessage(msg);
		mDialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// ACTION_CALL places the call directly rather than opening the dialer, and
						// on Android it needs the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + tel));
						startActivity(intent);
					}
				});
		mDialog.setNegativeButton(R.string.cancel, null);
		mDialog.create().show();
	}
	private void readIntent() {
		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		storeId = intent.getStringExtra("storeid");
		address = intent.getStringExtra("address");
		tel = intent.getStringExtra("tel");
		intro = intent.getStringExtra("intro");
		shopName = intent.getStringExtra("shopname");
		longitude= intent.getStringExtra("x");
		latitude = intent.getStringExtra("y");
		Log.i("GFH", "x===" + longitude+";y="+latitude);

	}

	private void initViews() {
		bannerPager = (AdViewPager) findViewById(R.id.banner_pager);
		packageList = (CustomListView) findViewById(R.id.shop_package_list);
		evaluationList = (CustomListView) findViewById(R.id.custom_eva_list);
		footerView = getLayoutInflater().inflate(R.layout.listview_load_more,
				null);

		shopNameText = (TextView) findViewById(R.id.shopName);
		addressText = (TextView) findViewById(R.id.addr);
		groupBuyText = (TextView) findViewById(R.id.group_buy);
		telImage = (ImageView) findViewById(R.id.tel_img);
		backButton = (ImageView) findViewById(R.id.back_btn);
		addressLayout = (LinearLayout) findViewById(R.id.shopAddr);
		bannerLayout=(RelativeLayout)findViewById(R.id.root_banner);

		// The footer is added before any adapter is set on the review list.
		evaluationList.addFooterView(footerView);

		evaluationList.setOnScrollListener(this);
		addressLayout.setOnClickListener(this);
		telImage.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// address and shopName come from readIntent, which must run first.
		addressText.setText(address);
		shopNameText.setText(shopName);
		backButton.setVisibility(View.VISIBLE);

		// Draws the back button above its siblings in the banner root.
		bannerLayout.bringChildToFront(backButton);
	}

	private void loadData() {
		requestShopData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detial_new);

		// The order matters: initViews shows values from the intent, initBanner needs the
		// bannerPager found in initViews, and the request needs storeId.
		readIntent();

		initViews();

		initBanner();

		loadData();

		instance = this;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	/**
	 * Scroll callbacks are registered on the review list but do nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
