/*
 * Serializable goods entry of five strings: cost_amount, id, images, name and price, read through
 * getters. images is a single String, not a list.
 */
package com.belsatec.user.model;

import java.io.Serializable;

public class NetShopGoodsModel implements Serializable {

    private String cost_amount;
    private String id;
    private String images;
    private String name;
    private String price;

    public String getCost_amount() {
        return cost_amount;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
