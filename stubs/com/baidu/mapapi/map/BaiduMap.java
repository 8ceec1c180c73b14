// Stand-in for the Baidu map SDK (a map renderer, not served): keeps the map status and the overlays added to it;
// draws no tiles.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private MapStatus status;
    final List<Overlay> overlays = new ArrayList<Overlay>();

    BaiduMap(MapStatus status) {
        this.status = status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }
}
