/*
 * Shows a shop page with its intro, its phone number and its package list. onCreate reads the
 * store fields from the launching intent, binds the views and click listeners, then posts the
 * store id to the package query. The result comes back through the handler into showPackages as a
 * PagedList. showPackages fills the sales and price labels and creates the package adapter once,
 * refreshing it on later deliveries. showCallConfirm has package access and places the call only
 * after the user confirms.
 */
package com.torlania.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.torlania.adapter.ShopPackageAdapter;
import com.torlania.net.ShopPackageCallBack;
import com.torlania.model.PagedList;
import com.torlania.ui.custom.CustomListView;
import com.torlania.ui.custom.TitleWidget;
import com.torlania.ui.custom.dialog.DialogBuilder;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.woyaoliuba.app.R;

import java.util.List;

public class ShopDetialActiviy extends BaseActivity  {
	/**
	 * Set at the end of onCreate.
	 */
	public static ShopDetialActiviy instance;
	private TitleWidget titleWidget;
	private TextView shopNameText;
	private TextView priceText;
	private TextView salesText;
	private TextView introText;
	TextView telText;
	private TextView commentCountText;
	private CustomListView packageList;

	private String userId;
	/**
	 * Package access; sent as storeid in the package request.
	 */
	String storeId;
	private String address;
	private String tel;
	private String intro;
	private RelativeLayout commentLayout;
	private RelativeLayout telLayout;

	/**
	 * Package access; replaced by a new dialog on each request.
	 */
	Dialog loadingDialog = null;

	private ShopPackageAdapter packageAdapter = null;

	private Handler handler = new ShopDetialActiviyHandler(this);

	private void requestPackages() {
		loadingDialog = LoadingDialogs.create(this, R.string.loading_txt);
		loadingDialog.show();

		RequestParams params = new RequestParams();
		// storeId is null when the intent has no "storeid" extra.
		params.addBodyParameter("storeid", storeId);
		ShopPackageCallBack packageCallback = new ShopPackageCallBack(this,
				handler);
		HttpUtil.request(handler, params, packageCallback, this,
				"http://203.0.113.10:8080/server/QueryShopPackageAction");
	}

	// Entry point for the handler to hand over the loaded packages.
	static void deliverPackages(ShopDetialActiviy activiy, Object o) {
		activiy.showPackages(o);
	}
	/**
	 * Package-level path through the static entry point into showPackages.
	 */
	void showData(Object o) { deliverPackages(this, o); }

	private void showPackages(Object o) {
		// The object must be a PagedList; anything else throws ClassCastException.
		PagedList pagedList = (PagedList) o;
		List shopPackages = pagedList.getItems();
		salesText.setText("已售" + pagedList.getPageNo() + "份");
		priceText.setText("¥" + pagedList.getTotal() + "起");

		// The first result creates the adapter with no footer; later results only refresh its
		// rows.
		if (packageAdapter == null) {
			packageAdapter = new ShopPackageAdapter(this, shopPackages,
					packageList,null);
			packageList.setAdapter(packageAdapter);
		} else {
			packageAdapter.refresh(shopPackages);
		}
	}

	private void readIntent() {
		Intent intent = getIntent();
		userId = intent.getStringExtra("userid");
		storeId = intent.getStringExtra("storeid");
		address = intent.getStringExtra("address");
		tel = intent.getStringExtra("tel");
		intro = intent.getStringExtra("intro");

	}
	final void showCallConfirm(String msg) {
		DialogBuilder mDialog = new DialogBuilder(this);
		mDialog.setTitle(R.string.app_name);
		mDialog.setMessage(msg);
		mDialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// tel is read when the user confirms, not when the dialog is built;
						// ACTION_CALL needs the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel));  
						startActivity(intent);  
					}
				});
		mDialog.setNegativeButton(R.string.cancel, null);
		mDialog.create().show();
	}

	private void initViews() {
		shopNameText = (TextView) findViewById(R.id.shop_name);
		priceText = (TextView) findViewById(R.id.money_up);
		salesText = (TextView) findViewById(R.id.sale_count);
		introText = (TextView) findViewById(R.id.shop_intro);
		commentCountText = (TextView) findViewById(R.id.comment_num);
		telText = (TextView) findViewById(R.id.shoptel);
		packageList = (CustomListView) findViewById(R.id.shop_package_list);
		titleWidget = (TitleWidget) findViewById(R.id.shop_detial_title);
		commentLayout = (RelativeLayout) findViewById(R.id.shop_comment_layout);
		telLayout = (RelativeLayout) findViewById(R.id.shop_tel_layout);

		telLayout.setOnClickListener(new TelClickListener(this));
		commentLayout.setOnClickListener(new CommentClickListener(this));

		titleWidget.setTitle("");
		titleWidget.setOnTitleFinish(new ShopDetialActiviyFinishListener(this));
		// tel and intro come from readIntent, which runs before initViews.
		telText.setText(tel);
		introText.setText("店铺简介:" + intro);
		// Keeps the package list from taking focus.
		packageList.setFocusable(false);

	}

	private void loadData() {
		requestPackages();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detial);
		// Intent values must be read before initViews displays them and before loadData sends
		// storeId.
		readIntent();
		initViews();
		loadData();
		instance = this;
	}
}
