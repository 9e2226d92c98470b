/*
 * Read-only pickup-point record with four strings (addr, imei, juli, shop) and two ints (type and
 * useNUM).
 */
package com.belsatec.user.model;

/**
 * A pickup point: type 0 shop, 1 key cabinet, 2 iron cabinet, 3 store-type point.
 */
public class ShopItemModel {

    private String addr;
    private String imei;
    private String juli;
    private String shop;
    /**
     * type defaults to 0 when unset, so an entry with no type counts as a shop.
     */
    private int type;
    private int useNUM;

    public String getAddr() {
        return addr;
    }

    public String getImei() {
        return imei;
    }

    public String getJuli() {
        return juli;
    }

    public String getShop() {
        return shop;
    }

    public int getType() {
        return type;
    }

    public int getUseNUM() {
        return useNUM;
    }
}
