// Stand-in for the Baidu location SDK (a device service, not served): requestLocation() reports, on the main thread,
// the last known fix of Android's LocationManager with city and address from Android's Geocoder; no fix gives null.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Only sets a flag. Baidu's client starts its location service and, with a scan span set,
     * keeps reporting fixes; this stub reports nothing until requestLocation is called.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Looks the fix up off the main thread (the Geocoder blocks); 0 when asked, 1 when not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        new Thread(new Runnable() {
            public void run() {
                final BDLocation location = locate();
                main.post(new Runnable() {
                    public void run() {
                        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                            if (started) {
                                listener.onReceiveLocation(location);
                            }
                        }
                    }
                });
            }
        }, "LocationClient").start();
        return 0;
    }

    /** The Geocoder this stand-in asks, one per application (a test can seed it through Robolectric's shadow). */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app);
            geocoderContext = app;
        }
        return geocoder;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        // Of the options only priority is read. Baidu's client also converts fixes to the
        // requested coordinate type, which this stub never does.
        String[] providers = option.priority == LocationClientOption.NetWorkFirst
                ? new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }
                : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
        Location fix = null;
        try {
            for (int i = 0; i < providers.length && fix == null; i++) {
                fix = manager.getLastKnownLocation(providers[i]);
            }
        } catch (SecurityException e) {
            Log.w("LocationClient", "no location permission", e);
        }
        if (fix == null) {
            return null;
        }
        String city = null;
        String addr = null;
        try {
            if (Geocoder.isPresent()) {
                List<Address> found = geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    city = a.getLocality();
                    addr = a.getAddressLine(0);
                }
            }
        } catch (Exception e) {
            Log.w("LocationClient", "geocoder failed", e);
        }
        return new BDLocation(fix.getLatitude(), fix.getLongitude(), city, addr);
    }
}
