/*
 * Takes the first fix that has a city, shows the city on the home screen without "市", then stops
 * location updates.
 */
package com.torlania.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {

	final HomeActivity activity;

	LocationReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix with no location or no city returns early, leaving the client running for a later
		// fix.
		if (location == null) {
			return;
		}
		String city = location.getCity();
		
		Log.i("GFH","地址："+location.getAddrStr());

		if (city == null || "".equals(city)) {
			return;
		}
		
		Log.i("GFH","城市="+city);
		
		String cityName=city;
		
		if(city.contains("市")){
			
			// For example, "北京市" becomes "北京"; replace removes every "市" in the name.
			cityName=city.replace("市", "");
		}
		
		activity.cityNameText.setText(cityName);
		activity.locationClient.stop();
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

}
