/*
 * Serializable, read-only record of one shop, with every field a string: address, cover, id,
 * coordinates, phone, service and start/stop times, shop_name, sign and not_key. Because it is
 * Serializable, it can travel in an Intent extra.
 */
package com.belsatec.user.model;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {

    private String address;
    private String cover;
    private String id;
    /**
     * latitude and longitude are strings, so a caller must parse them, for example "39.9" to 39.9,
     * before numeric use. Parsing null or empty text throws.
     */
    private String latitude;
    private String longitude;
    private String not_key;
    private String phone;
    private String service_time;
    private String shop_name;
    private String sign;
    private String start_time;
    private String stop_time;

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNot_key() {
        return not_key;
    }

    public String getPhone() {
        return phone;
    }

    public String getService_time() {
        return service_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSign() {
        return sign;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStop_time() {
        return stop_time;
    }
}
