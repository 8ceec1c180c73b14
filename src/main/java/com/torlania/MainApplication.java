/*
 * Sets up the process at start: it initializes the map SDK, configures the global image loader and
 * starts a location request. LocationReceiver writes the first fix into this object's address,
 * city and coordinate fields and then stops the client. Other code reaches these values through
 * the static instance and the getters; until a fix arrives they keep their initial values.
 * getImageOptions returns the display options built at startup, or simpler ones if none exist yet.
 */
package com.torlania;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

public class MainApplication extends Application {
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static MainApplication instance = null;
	public static int activeCount = 0;
	String address = "";
	String longitude="";
	String latitude = "";
	private DisplayImageOptions imageOptions;
	LocationClient locationClient;

	String city = "";

	public static void configureLocation(LocationClient locationClient) {
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		option.setCoorType("");
		option.disableCache(false);
		option.setServiceName("com.baidu.location.service_v2.9");
		// Network positioning is preferred, and address details plus up to five nearby points of
		// interest with extra info are requested.
		option.setPriority(LocationClientOption.NetWorkFirst);
		option.setPoiNumber(5);
		option.setPoiExtraInfo(true);
		option.setScanSpan(0);
		locationClient.setLocOption(option);
	}

	public static MainApplication getInstance() {
		return instance;
	}

	private void initImageLoader() {
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
		// Three loader threads, a 52428800-byte (50 MiB) disk cache capped at 200 files, and 13
		// percent of app memory for the memory cache; the newest requests are served first (LIFO).
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3).threadPriority(4)
				.diskCacheSize(52428800).diskCacheFileCount(200).tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCacheSizePercentage(13).defaultDisplayImageOptions(imageOptions).denyCacheImageMultipleSizesInMemory().build();
		ImageLoader.getInstance().init(config);
	}

	private void startLocation() {
		this.locationClient = new LocationClient(this);
		this.locationClient.registerLocationListener(new LocationReceiver(this));
		configureLocation(this.locationClient);
		// The listener is registered and the options set before start, and requestLocation is
		// issued on the running client.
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

	public DisplayImageOptions getImageOptions()
   {
     // Used only if called before onCreate built the options; these options lack the EXACTLY scale
     // type.
     if (this.imageOptions == null)
       this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
     return this.imageOptions;
   }

	public void onCreate() {
		super.onCreate();
		// The map SDK is initialized before anything else, as it must be before map views are
		// created.
		SDKInitializer.initialize(this);
		if (instance == null)
			instance = this;
		initImageLoader();
		startLocation();
	}
}
