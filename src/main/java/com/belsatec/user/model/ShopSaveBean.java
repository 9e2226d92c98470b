/*
 * Serializable, read-only saved location with addr, address, geo_spacing, latitude and longitude,
 * all strings. It can travel in an Intent extra, and its coordinates need parsing before use.
 */
package com.belsatec.user.model;

import java.io.Serializable;

public class ShopSaveBean implements Serializable {

    private String addr;
    private String address;
    private String geo_spacing;
    private String latitude;
    private String longitude;

    public String getAddr() {
        return addr;
    }

    public String getAddress() {
        return address;
    }

    public String getGeo_spacing() {
        return geo_spacing;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
