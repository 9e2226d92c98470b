/*
 * Entry of four strings: discount_quota, icon_url, id and value, read through getters with no
 * conversion.
 */
package com.belsatec.user.model;

public class NetWalletModel {

    private String discount_quota;
    private String icon_url;
    private String id;
    private String value;

    public String getDiscount_quota() {
        return discount_quota;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
