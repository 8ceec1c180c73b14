/*
 * Merchant list screen. On create it copies the cached coordinates, address and city from
 * MainApplication, then queries shops using the intent's "type" extra as the sort value. The user
 * can then query again by keyword, by service category, by ranking, by current address or by a
 * province-city-district picked on three linked wheels. Every query goes through queryMerchants,
 * which shows a loading dialog and posts form fields with a ShopListCallBack bound to a
 * MerchantHandler; showShops puts a returned list into the adapter. The wheels are fed from maps
 * built once from an XML asset, and the refresh icon restarts a LocationClient that reports to a
 * MerchantLocationListener.
 */
package com.torlania.activity;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.http.RequestParams;
import com.torlania.MainApplication;
import com.torlania.adapter.ShopListAdapter;
import com.torlania.net.ShopListCallBack;
import com.torlania.ui.custom.wheel.OnWheelChangedListener;
import com.torlania.ui.custom.wheel.WheelView;
import com.torlania.ui.custom.wheel.adapters.ArrayWheelAdapter;
import com.torlania.ui.custom.wheel.model.City;
import com.torlania.ui.custom.wheel.model.District;
import com.torlania.ui.custom.wheel.model.Province;
import com.torlania.ui.custom.wheel.parser.ProvinceXmlHandler;
import com.torlania.util.AnimationUtil;
import com.torlania.util.HttpUtil;
import com.torlania.util.LoadingDialogs;
import com.woyaoliuba.app.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class MerchantActivity extends
		com.torlania.activity.BaseActivity implements OnWheelChangedListener,
		View.OnClickListener {
	private ImageView backButton;
	private Button completeButton;
	TextView locationTv;
	private TextView allCityTv, typeTv, sortTv, areaTv;
	private ListView shopList;
	private ShopListAdapter shopAdapter;
	private List shops = null;
	/**
	 * Static reference set in onCreate and cleared in onDestroy, so it is non-null only while this
	 * screen exists.
	 */
	public static MerchantActivity instance;
	private EditText searchEdit;
	private LinearLayout defaultLayout;
	private RelativeLayout allCityLayout, typeLayout, sortLayout,
			cosmetologyLayout, takeShowerLayout, medicalCareLayout,
			cityChooseLayout, locationLayout, comprehensiveRankingLayout,
			highestScoreLayout, highestSalesLayout;
	Dialog loadingDialog = null;

	private LinearLayout cityAreaLayout, merchantTypeLayout,
			activitySortLayout;

	// 省市区三级联动
	private WheelView provinceWheel, cityWheel, districtWheel;
	/**
	 * Province names in asset order; item i of provinceWheel maps to provinces[i].
	 */
	protected String[] provinces; // 省份
	protected String currentProvince; // 当前省
	protected String currentCity; // 当前市
	/**
	 * Province name to its array of city names, filled by loadProvinceData.
	 */
	protected Map cityMap = new HashMap();
	/**
	 * City name to its array of district names. It is keyed by name alone, so when two cities
	 * share a name the one parsed later replaces the earlier entry.
	 */
	protected Map districtMap = new HashMap();
	/**
	 * District name to zipcode, with the same rule that a later duplicate name overwrites the
	 * earlier entry.
	 */
	protected Map postcodeMap = new HashMap();
	/**
	 * Seeded from the first district in the asset; changed only when the district wheel itself
	 * turns.
	 */
	protected String district = "", postcode = "";
	/**
	 * Copied from MainApplication in onCreate and sent as the area condition when the location row
	 * is tapped.
	 */
	String address = "";
	/**
	 * Indices 0 to 2 are ranking labels shown in typeTv; indices 3 to 5 are service labels shown
	 * in sortTv.
	 */
	private List sortOptions = new ArrayList();

	/**
	 * These three values are copied from MainApplication in onCreate and are sent with every
	 * merchant query.
	 */
	String city = "";
	String longitude = "";
	String latitude = "";
	/**
	 * The same handler goes to ShopListCallBack and HttpUtil.post, so request results are
	 * delivered back to this activity.
	 */
	private Handler handler = new MerchantHandler(this);

	/**
	 * Just configure the location option.
	 * 
	 * @param client
	 *            The LocationClient instance
	 */
	public static void configureLocationOption(LocationClient client) {
		// A fresh option object is built on each call and installed on the client; startLocation
		// applies it before calling start().
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02
		option.disableCache(false);// 启用缓存定位
		option.setServiceName("com.baidu.location.service_v2.9");// 设置定位服务名
		option.setPriority(LocationClientOption.NetWorkFirst);// 设置定位优先级,网络优先
		option.setPoiNumber(5); // 最多返回POI个数
		option.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息
		option.setScanSpan(0);
		client.setLocOption(option);
	}

	ImageView refreshIcon;
	private Animation refreshAnimation;

	/**
	 * The result is cast to a List without a type check. The first call creates the adapter and
	 * binds it to the ListView; later calls hand the new list to that same adapter. The type and
	 * sort panels are then closed and the default panel is shown, so the list becomes visible.
	 */
	void showShops(Object shopObject) {
		List shopList = (List) shopObject;
		if (shopAdapter == null) {
			shopAdapter = new ShopListAdapter(this, shopList, this.shopList);
			this.shopList.setAdapter(shopAdapter);
		} else {
			shopAdapter.setShops(shopList);
		}
		merchantTypeLayout.setVisibility(View.GONE);
		activitySortLayout.setVisibility(View.GONE);
		defaultLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * type is the query kind as used here: "2" for the intent and service-category queries, "3"
	 * for keyword search, "4" for location or area, and "5" for ranking. condition fills both
	 * keyCode and city_area, so a keyword search also sends the keyword as the area, and an area
	 * query sends the area as the keyword.
	 */
	private void queryMerchants(String type, String shoptype, String sort,
			String condition) {
		// A new dialog is created and shown on every call, replacing whatever loadingDialog held
		// before.
		loadingDialog = LoadingDialogs.createLoadingDialog(this, R.string.loading_txt);
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("query_type", type);// 直接点击进入页面使用query_type=2
		params.addBodyParameter("longitude", longitude);// 经度
		params.addBodyParameter("latitude", latitude);// 维度
		params.addBodyParameter("shop_type", shoptype);// 分类
		params.addBodyParameter("sort_type", sort);// 排序
		params.addBodyParameter("keyCode", condition);// 搜索的关键字
		params.addBodyParameter("city_area", condition);// 区域
		params.addBodyParameter("city", city);// 所在城市
		Log.i("GFH", "longitude===" + longitude + ";latitude==" + latitude
				+ ";请求地址==" + city + ";shop_type==" + shoptype + ";sort_type=="
				+ sort + ";");
		ShopListCallBack callback = new ShopListCallBack(this, handler);
		HttpUtil.post(handler, params, callback, this,
				"http://203.0.113.10:8080/app/QueryPetsStoreAction");
	}

	LocationClient locationClient;

	/**
	 * Any previous client is stopped first, so only one client runs at a time. The listener is
	 * registered and the options are set before start(), and requestLocation then asks for a fix.
	 * onDestroy stops the last client created here.
	 */
	private void startLocation() {
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(this);
		locationClient
				.registerLocationListener(new MerchantLocationListener(this));
		configureLocationOption(locationClient);
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * Runs last in onCreate, after the coordinates and city are read, so the first query carries
	 * them. getStringExtra returns null when the intent has no "type" extra.
	 */
	private void queryFromIntent() {
		// 使用Intent中的type参数作为排序类型
		queryMerchants("2", "", getIntent().getStringExtra("type"), "");
	}

	private void initViews() {
		// The size guard fills the six labels only once, so calling initViews again does not
		// duplicate them.
		if (sortOptions.size() == 0) {
			sortOptions.add("综合排序");
			sortOptions.add("销量最高");
			sortOptions.add("评分最高");
			sortOptions.add("洗澡");
			sortOptions.add("美容");
			sortOptions.add("医疗");
		}

		backButton = (ImageView) findViewById(R.id.back_btn);
		refreshIcon = (ImageView) findViewById(R.id.refresh_icon);
		completeButton = (Button) findViewById(R.id.complete_btn);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.setOnClickListener(this);
		locationTv = (TextView) findViewById(R.id.location_tv);
		allCityTv = (TextView) findViewById(R.id.allcity_tv);
		typeTv = (TextView) findViewById(R.id.type_tv);
		sortTv = (TextView) findViewById(R.id.sort_tv);
		areaTv = (TextView) findViewById(R.id.area);
		shopList = (ListView) findViewById(R.id.shop_list);
		merchantTypeLayout = (LinearLayout) findViewById(R.id.merchant_type_layout);
		activitySortLayout = (LinearLayout) findViewById(R.id.activity_sort_layout);
		// 添加城市选择布局
		cityAreaLayout = (LinearLayout) findViewById(R.id.city_area_layout);
		defaultLayout = (LinearLayout) findViewById(R.id.merchant_default_layout);

		allCityLayout = (RelativeLayout) findViewById(R.id.all_city_layout);
		typeLayout = (RelativeLayout) findViewById(R.id.type_layout);
		sortLayout = (RelativeLayout) findViewById(R.id.sort_layout);
		takeShowerLayout = (RelativeLayout) findViewById(R.id.take_shower_layout);
		cosmetologyLayout = (RelativeLayout) findViewById(R.id.cosmetology_layout);
		medicalCareLayout = (RelativeLayout) findViewById(R.id.medical_care_layout);
		cityChooseLayout = (RelativeLayout) findViewById(R.id.city_choose_layout);
		locationLayout = (RelativeLayout) findViewById(R.id.city_choose_layout1);
		comprehensiveRankingLayout = (RelativeLayout) findViewById(R.id.Comprehensive_ranking);
		highestScoreLayout = (RelativeLayout) findViewById(R.id.Highest_score);
		highestSalesLayout = (RelativeLayout) findViewById(R.id.Highest_sales);

		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		districtWheel = (WheelView) findViewById(R.id.id_district);
		// All three wheels report to onChanged, which cascades each change down to the lower
		// wheels.
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);

		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		refreshIcon.setOnClickListener(this);
		allCityLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
		medicalCareLayout.setOnClickListener(this);
		cosmetologyLayout.setOnClickListener(this);
		takeShowerLayout.setOnClickListener(this);
		cityAreaLayout.setOnClickListener(this);
		cityChooseLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		comprehensiveRankingLayout.setOnClickListener(this);
		highestSalesLayout.setOnClickListener(this);
		highestScoreLayout.setOnClickListener(this);

		// This call must follow the findViewById calls above, because it sets adapters on the
		// wheels.
		initRegionWheels();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change rebuilds the city wheel, which in turn rebuilds the district wheel. A
		// city change rebuilds only the district wheel. Each rebuild resets the lower wheels to
		// item 0.
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			// Only a district change updates district and postcode. The name is read from the
			// current city's array at newValue.
			district = ((String[]) this.districtMap.get(currentCity))[newValue];
			postcode = (String) postcodeMap.get(district);
		}

		// Builds a label such as "P-C-D". The area query later strips the dashes from this text.
		areaTv.setText(currentProvince + "-" + currentCity + "-" + district);
	}

	private void updateDistrictWheel() {
		// Relies on currentProvince already matching provinceWheel; updateCityWheel sets it before
		// calling this method.
		int pCurrent = cityWheel.getCurrentItem();
		currentCity = ((String[]) cityMap.get(currentProvince))[pCurrent];
		String[] areas = (String[]) this.districtMap.get(currentCity);

		// A city with no district list gets a single empty entry, so the wheel still has one item
		// to show.
		if (areas == null) {
			areas = new String[] { "" };
		}

		ArrayWheelAdapter districtAdatper = new ArrayWheelAdapter(this, areas);
		districtWheel.setViewAdapter(districtAdatper);
		districtWheel.setCurrentItem(0);
	}

	private void updateCityWheel() {
		int pCurrent = provinceWheel.getCurrentItem();
		// Requires provinces to be loaded; the wheel's index is used directly as the array index.
		currentProvince = provinces[pCurrent];
		String[] cities = (String[]) cityMap.get(currentProvince);

		// Same fallback as for districts: a province with no cities shows one empty item.
		if (cities == null) {
			cities = new String[] { "" };
		}

		ArrayWheelAdapter cityAdapter = new ArrayWheelAdapter(this, cities);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);
		// The city wheel was reset to item 0, so the district wheel is rebuilt for that first
		// city.
		updateDistrictWheel();
	}

	/**
	 * 初始化省市区选择wheel
	 */
	private void initRegionWheels() {
		// Must run first, because the province adapter is built from the provinces array that this
		// call fills.
		loadProvinceData();
		ArrayWheelAdapter provinceAdapter = new ArrayWheelAdapter(this,
				provinces);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateCityWheel();
		updateDistrictWheel();
	}

	protected void loadProvinceData() {
		AssetManager am = getAssets();
		try {
			// The asset is parsed with SAX; ProvinceXmlHandler collects the Province, City and
			// District models.
			InputStream inputStream = am.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			ProvinceXmlHandler handler = new ProvinceXmlHandler();
			sp.parse(inputStream, handler);
			inputStream.close();
			List provinceList = handler.getProvinceList();

			// Seeds the current province, city, district and postcode from the first entries. This
			// gives the area label and the queries values before any wheel moves.
			if (provinceList != null && !provinceList.isEmpty()) {
				this.currentProvince = ((Province) provinceList.get(0)).getName();
				List cityList = ((Province) provinceList.get(0)).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					this.currentCity = ((City) cityList.get(0)).getName();
					List districtList = ((City) cityList.get(0)).getDistrictList();
					this.district = ((District) districtList.get(0)).getName();
					this.postcode = ((District) districtList.get(0)).getZipcode();
				}
			}

			// For example, a province with two cities, the first of which has three districts,
			// adds one cityMap entry holding two names, one districtMap entry for that first city
			// holding three names, and three postcodeMap entries.
			this.provinces = new String[provinceList.size()];

			for (int i = 0; i < provinceList.size(); ++i) {
				this.provinces[i] = ((Province) provinceList.get(i)).getName();
				List cityList = ((Province) provinceList.get(i)).getCityList();
				String[] cityNames = new String[cityList.size()];

				for (int j = 0; j < cityList.size(); ++j) {
					cityNames[j] = ((City) cityList.get(j)).getName();
					List districtList = ((City) cityList.get(j)).getDistrictList();
					String[] districtNames = new String[districtList.size()];
					District[] districtArray = new District[districtList.size()];

					for (int k = 0; k < districtList.size(); ++k) {
						District districtModel = new District(
								((District) districtList.get(k)).getName(),
								((District) districtList.get(k)).getZipcode());
						this.postcodeMap.put(
								((District) districtList.get(k)).getName(),
								((District) districtList.get(k)).getZipcode());
						districtArray[k] = districtModel;
						districtNames[k] = districtModel.getName();
					}

					this.districtMap.put(cityNames[j], districtNames);
				}

				this.cityMap.put(((Province) provinceList.get(i)).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void handleReturn(String data) {
		// Delegates unchanged to BaseActivity.
		super.handleReturn(data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.complete_btn:// 搜索时点击
			// Search needs non-blank text; the trimmed text is sent with query type "3".
			if (!"".equals(searchEdit.getText().toString().trim())) {
				// 输入框有内容时请求数据
				queryMerchants("3", "", "", searchEdit.getText().toString()
						.trim());
			} else {
				// 输入框为空时提示内容
				Toast.makeText(getApplicationContext(), "搜索内容不能为空", 1000).show();
			}
			break;
		// Each of the three tab rows colours its own label with home_bottom_str and greys the
		// other two, then shows exactly one panel.
		case R.id.all_city_layout:
			allCityTv.setTextColor(this.getResources().getColor(
					R.color.home_bottom_str));
			typeTv.setTextColor(this.getResources().getColor(
					R.color.home_bottom_gray_str));
			sortTv.setTextColor(this.getResources().getColor(
					R.color.home_bottom_gray_str));
			merchantTypeLayout.setVisibility(View.GONE);
			activitySortLayout.setVisibility(View.GONE);
			defaultLayout.setVisibility(View.GONE);
			cityAreaLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.type_layout:
			allCityTv.setTextColor(this.getResources().getColor(
					R.color.home_bottom_gray_str));
			typeTv.setTextColor(this.getResources().getColor(
					R.color.home_bottom_str));
			sortTv.setTextColor(this.getResources().getColor(
					R.color.home_bottom_gray_str));
			merchantTypeLayout.setVisibility(View.VISIBLE);
			activitySortLayout.setVisibility(View.GONE);
			defaultLayout.setVisibility(View.GONE);
			cityAreaLayout.setVisibility(View.GONE);
			// Opening the type panel resets the sort label to its default text; the sort tab does
			// the reverse for the type label.
			sortTv.setText("排序");
			break;
		case R.id.sort_layout:
			allCityTv.setTextColor(this.getResources().getColor(
					R.color.home_bottom_gray_str));
			typeTv.setTextColor(this.getResources().getColor(
					R.color.home_bottom_gray_str));
			sortTv.setTextColor(this.getResources().getColor(
					R.color.home_bottom_str));
			merchantTypeLayout.setVisibility(View.GONE);
			activitySortLayout.setVisibility(View.VISIBLE);
			defaultLayout.setVisibility(View.GONE);
			cityAreaLayout.setVisibility(View.GONE);
			typeTv.setText("分类");
			break;
		// Each service row shows its label from index 3, 4 or 5 and sends a fixed sort code as
		// sort_type with query type "2".
		case R.id.take_shower_layout:
			sortTv.setText((String) sortOptions.get(3));
			queryMerchants("2", "", "1", "");
			break;
		case R.id.cosmetology_layout:
			sortTv.setText((String) sortOptions.get(4));
			queryMerchants("2", "", "23", "");
			break;
		case R.id.medical_care_layout:
			sortTv.setText((String) sortOptions.get(5));
			queryMerchants("2", "", "22", "");
			break;
		case R.id.city_choose_layout1:// 点击定位
			// Sends the address cached in onCreate as the area condition with query type "4"; an
			// empty address shows a toast instead.
			if ("".equals(address) || address == null) {
				Toast.makeText(getApplicationContext(), "未获取到当前位置", 1000).show();
			} else {
				queryMerchants("4", "", "", address.trim());
			}
			break;
		case R.id.city_choose_layout:// 点击请求选择区域的结果

			// Sends the wheel label without dashes, so "P-C-D" becomes "PCD", with query type "4".
			queryMerchants("4", "", "", areaTv.getText().toString().trim()
					.replace("-", ""));

			break;
		case R.id.refresh_icon:
			// Starts a new location request and spins the refresh icon.
			startLocation();
			refreshAnimation = AnimationUtil.createRefreshAnimation(this);
			refreshIcon.startAnimation(refreshAnimation);
			break;
		case R.id.Comprehensive_ranking:// 综合排序
			// Each ranking row sets typeTv from index 0, 1 or 2 and sends query type "5" with no
			// shop type, sort or condition.
			typeTv.setText((String) sortOptions.get(0));
			queryMerchants("5", "", "", "");
			break;
		case R.id.Highest_sales:// 销量最高
			typeTv.setText((String) sortOptions.get(1));
			queryMerchants("5", "", "", "");
			break;
		case R.id.Highest_score:// 评分最高
			typeTv.setText((String) sortOptions.get(2));
			queryMerchants("5", "", "", "");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant);
		// Views and wheels are set up before the location values are read, and the first query is
		// sent at the end of onCreate.
		initViews();
		instance = this;
		longitude = MainApplication.getInstance().getLongitude();
		latitude = MainApplication.getInstance().getLatitude();
		address = MainApplication.getInstance().getAddress();
		city = MainApplication.getInstance().getCity();
		Log.i("GFH", "定位到的地址：" + address);
		Log.i("GFH",
				"MainApplication.getIns().getLongitude()=="
						+ MainApplication.getInstance().getLongitude()
						+ ";MainApplication.getIns().getLatitude()="
						+ MainApplication.getInstance().getLatitude());
		// When the address is empty, the location label keeps the text from its layout.
		if (!"".equals(address)) {
			locationTv.setText(address);
		}
		queryFromIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference and stops any client that startLocation created.
		instance = null;
		if (locationClient != null) {
			locationClient.stop();
		}
	}

}
