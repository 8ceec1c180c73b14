// Stand-in for the Baidu location SDK (a device service, not served): the request options. Only the priority
// matters to this stand-in (which provider is asked first); the others are accepted and have no effect here.
package com.baidu.location;

public class LocationClientOption {
    public static final int NetWorkFirst = 2;

    int priority = NetWorkFirst;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAddrType(String type) {
    }

    public void setCoorType(String type) {
    }

    public void disableCache(boolean disable) {
    }

    public void setServiceName(String name) {
    }

    public void setPoiNumber(int number) {
    }

    public void setPoiExtraInfo(boolean extra) {
    }

    public void setScanSpan(int millis) {
    }
}
