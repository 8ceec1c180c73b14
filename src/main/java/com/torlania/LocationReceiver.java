package com.torlania;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver
  implements BDLocationListener
{
  final MainApplication application;

  LocationReceiver(MainApplication application)
  {
    this.application = application;
  }

  public void onReceiveLocation(BDLocation location)
  {
    if (location != null)
    {
      String city = location.getCity();
      String address = location.getAddrStr();
      this.application.city = city;
      this.application.address = address;
      MainApplication longitudeTarget = this.application;
      StringBuilder longitudeBuilder = new StringBuilder();
      longitudeTarget.longitude = longitudeBuilder.append(location.getLongitude()).toString();
      MainApplication latitudeTarget = this.application;
      StringBuilder latitudeBuilder = new StringBuilder();
      latitudeTarget.latitude = latitudeBuilder.append(location.getLatitude()).toString();
      Log.i("", "" + address + ";" + this.application.city);
      this.application.locationClient.stop();
    }
  }

  public void onReceivePoi(BDLocation location)
  {
  }
}
