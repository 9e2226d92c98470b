// Stand-in for Baidu Map SDK (com.baidu.mapapi) Overlay, written from the app's calls.
package com.baidu.mapapi.map;

/**
 * Something drawn on a map; it stays there until removed.
 */
public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
