// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) MarkerOptions, written from the app's calls.
package com.amap.api.maps.model;

/**
 * What a marker is made from (fluent setters).
 */
public class MarkerOptions {
    private int period = 1;
    private String title;
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public int getPeriod() {
        return period;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
