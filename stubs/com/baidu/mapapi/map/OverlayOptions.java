// Stand-in for the Baidu map SDK (a map renderer, not served): what describes an overlay before it is added.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay create();
}
