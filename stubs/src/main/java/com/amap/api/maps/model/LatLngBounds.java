// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) LatLngBounds, written from the app's calls.
package com.amap.api.maps.model;

/**
 * The smallest rectangle holding the points included in its builder; with none it has no corners.
 */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {
        private LatLng southwest, northeast;

        public Builder include(LatLng p) {
            southwest = southwest == null ? p : new LatLng(Math.min(southwest.latitude, p.latitude), Math.min(southwest.longitude, p.longitude));
            northeast = northeast == null ? p : new LatLng(Math.max(northeast.latitude, p.latitude), Math.max(northeast.longitude, p.longitude));
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(southwest, northeast);
        }
    }
}
