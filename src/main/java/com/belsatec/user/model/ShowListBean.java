/*
 * Carries one url string, read-only and null until filled.
 */
package com.belsatec.user.model;

public class ShowListBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
