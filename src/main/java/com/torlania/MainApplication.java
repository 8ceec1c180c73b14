package com.torlania;

import android.app.Application;

import com.b.a.b.a.e;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

public class MainApplication extends Application {
	private static MainApplication instance = null;
	public static int activeCount = 0;
	String address = "";
	String longitude="";
	String latitude = "";
	private d_2 imageOptions;
	LocationClient locationClient;

	String city = "";

	public static void configureLocation(LocationClient locationClient) {
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		option.setCoorType("");
		option.disableCache(false);
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPriority(2);
		option.setPoiNumber(5);
		option.setPoiExtraInfo(true);
		option.setScanSpan(0);
		locationClient.setLocOption(option);
	}

	public static MainApplication getInstance() {
		return instance;
	}

	private void initImageLoader() {
		imageOptions = new f_2().a(true).a(e.EXACTLY).b(true).a();
		h config = new j(getApplicationContext())
				.a(3).b(4)
				.d(52428800).e(200).a(com.b.a.b.a.h.LIFO)
				.c(13).a(imageOptions).a().b();
		g_2.a().a(config);
	}

	private void startLocation() {
		this.locationClient = new LocationClient(this);
		this.locationClient.registerLocationListener(new LocationReceiver(this));
		configureLocation(this.locationClient);
		this.locationClient.start();
		this.locationClient.requestLocation();
	}

	public String getAddress() {
		return this.address;
	}

	public String getCity() {
		return this.city;
	}

	public String getLongitude() {
		return this.longitude;
	}

	public String getLatitude() {
		return this.latitude;
	}

	public d_2 getImageOptions()
   {
     if (this.imageOptions == null)
       this.imageOptions = new f_2().a(true).b(true).a();
     return this.imageOptions;
   }

	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(this);
		if (instance == null)
			instance = this;
		initImageLoader();
		startLocation();
	}
}
