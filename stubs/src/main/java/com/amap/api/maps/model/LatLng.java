// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) LatLng, written from the app's calls.
package com.amap.api.maps.model;

/**
 * A point on the map in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Kept as given here; the SDK clamps latitude and wraps longitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
