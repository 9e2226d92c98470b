// Stand-in for Baidu Map SDK (com.baidu.mapapi) OverlayOptions, written from the app's calls.
package com.baidu.mapapi.map;

/**
 * What an overlay is made from; BaiduMap.addOverlay makes it.
 */
public abstract class OverlayOptions {
    abstract Overlay create();
}
