/*
 * Read-only notice made of content, title and update time strings; no setter or constructor
 * assigns them.
 */
package com.belsatec.user.model;

public class NotiInfoModel {

    private String content;
    private String title;
    private String updated_at;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
