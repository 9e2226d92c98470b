/*
 * Carries one qrcode string, read-only and null until filled.
 */
package com.belsatec.user.model;

public class VipsShareBean {

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
