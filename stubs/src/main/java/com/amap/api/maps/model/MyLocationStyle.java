// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) MyLocationStyle, written from the app's calls.
package com.amap.api.maps.model;

/**
 * How the "my location" dot is drawn and how often it is located (fluent setters).
 */
public class MyLocationStyle {
    private long interval;
    private int strokeColor;
    private int radiusFillColor;
    private int myLocationType;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }
}
