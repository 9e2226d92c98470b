/*
 * Carries one string id, read-only and null until filled.
 */
package com.belsatec.user.model;

public class QuanPushBean {

    private String id;

    public String getId() {
        return id;
    }
}
