/*
 * Receives location fixes and copies the first non-null one into the owning MerchantActivity. It
 * shows the address in the label, keeps the address and coordinates in the activity's fields, then
 * stops the location client and the refresh icon's animation.
 */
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
		// A null fix is ignored, which leaves the client running and the icon animating.
		if (location != null){
			location.getCity();
			String address = location.getAddrStr();
			Log.i("", ""+address);
			activity.locationTv.setText(address);
			activity.address = address;
			activity.locationClient.stop();
			activity.refreshIcon.clearAnimation();
			
			// Coordinates are stored as decimal strings by concatenation, so 116.4 becomes
			// "116.4".
			activity.longitude = location.getLongitude()+"";
			activity.latitude = location.getLatitude() + "";
		}
	}
	@Override
	public void onReceivePoi(BDLocation location) {
	}

}
