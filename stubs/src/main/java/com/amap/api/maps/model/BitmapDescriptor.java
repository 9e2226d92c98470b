// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) BitmapDescriptor, written from the app's calls.
package com.amap.api.maps.model;

/**
 * A marker image: the drawable resource it is drawn from.
 */
public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
