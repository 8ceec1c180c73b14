/*
 * Receives location fixes from the location client and copies city, address and coordinates into
 * the shared application fields. It then stops the client, so only the first non-null fix is
 * stored.
 */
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
      this.application.city = location.getCity();
      String address = location.getAddrStr();
      this.application.address = address;
      this.application.longitude = String.valueOf(location.getLongitude());
      this.application.latitude = String.valueOf(location.getLatitude());
      Log.i("", "" + address + ";" + this.application.city);
      // A null location leaves the fields unchanged and the client running.
      this.application.locationClient.stop();
    }
  }

  public void onReceivePoi(BDLocation location)
  {
  }
}
