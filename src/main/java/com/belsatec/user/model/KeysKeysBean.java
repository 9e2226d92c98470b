/*
 * Describes one location with an address, a shop id, coordinates and a spacing value, all strings
 * that must be parsed before any numeric use.
 */
package com.belsatec.user.model;

public class KeysKeysBean {

    private String addr;
    private String geo_spacing;
    private String latitude;
    private String longitude;
    private String shop_id;

    public String getAddr() {
        return addr;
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

    public String getShop_id() {
        return shop_id;
    }
}
