// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) BitmapDescriptorFactory, written from the app's calls.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
