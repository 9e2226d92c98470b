/*
 * Read-only record of three strings: card_name, password and updated_at, each exposed by a getter
 * with no conversion.
 */
package com.belsatec.user.model;

public class NetExchListModel {

    private String card_name;
    private String password;
    private String updated_at;

    public String getCard_name() {
        return card_name;
    }

    public String getPassword() {
        return password;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
