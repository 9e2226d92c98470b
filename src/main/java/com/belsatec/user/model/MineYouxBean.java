/*
 * Holds three strings, shop, couponQr and tips, with plain getters and setters; implementing
 * Serializable lets the object go through Java serialization as one unit.
 */
package com.belsatec.user.model;

import java.io.Serializable;

public class MineYouxBean implements Serializable {

    private String shop;
    private String couponQr;
    private String tips;

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getCouponQr() {
        return couponQr;
    }

    public void setCouponQr(String couponQr) {
        this.couponQr = couponQr;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
