/*
 * Pairs a content string with a flag string, both read-only once filled.
 */
package com.belsatec.user.model;

public class DetailStringModel {

    private String content;
    private String flag;

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }
}
