package com.torlania.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class MerchantLocationListener implements BDLocationListener{

	final MerchantActivity activity;
	MerchantLocationListener(MerchantActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null){
			location.getCity();
			String ad = location.getAddrStr();
			Log.i("", ""+ad);
			activity.locationTv.setText(ad);
			activity.address = ad;
			activity.locationClient.stop();
			activity.refreshIcon.clearAnimation();
			
			activity.longitude = location.getLongitude()+"";
			activity.latitude = location.getLatitude() + "";
		}
	}
	@Override
	public void onReceivePoi(BDLocation location) {
	}

}
