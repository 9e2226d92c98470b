/*
 * Holds only a token string, read-only and null when unset.
 */
package com.belsatec.user.model;

public class UseInfoModel {

    private String token;

    public String getToken() {
        return token;
    }
}
