package com.belsatec.user.model;

/**
 * One point of a trip's track, in degrees.
 */
public class LocationLatLng {
    /**
     * No equals or hashCode, so two points with the same coordinates count as different keys in
     * sets and maps.
     */
    private double lat;
    private double lng;

    public LocationLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
