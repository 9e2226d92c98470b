/*
 * Pairs a city name with a text to show, both read-only.
 */
package com.belsatec.user.model;

public class KeysTianBean {

    private String city;
    private String show_info;

    public String getCity() {
        return city;
    }

    public String getShow_info() {
        return show_info;
    }
}
