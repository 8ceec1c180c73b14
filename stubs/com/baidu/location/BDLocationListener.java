// Stand-in for the Baidu location SDK (a device service, not served): receives fixes on the main thread.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
