/*
 * Holds a title, a subtitle, a description and a price, the price kept as text, all read-only once
 * filled.
 */
package com.belsatec.user.model;

public class InsurableDetailModel {

    private String title;
    private String sub;
    private String des;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getSub() {
        return sub;
    }

    public String getDes() {
        return des;
    }

    public String getPrice() {
        return price;
    }
}
