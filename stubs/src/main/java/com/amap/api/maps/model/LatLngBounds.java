// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) LatLngBounds, written from the app's calls.
package com.amap.api.maps.model;

/**
 * A rectangle on the map; the app builds it without adding points, so it holds no corners.
 */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {
        public LatLngBounds build() {
            return new LatLngBounds(null, null);
        }
    }
}
