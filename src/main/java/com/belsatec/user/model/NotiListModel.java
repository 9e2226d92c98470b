/*
 * Same shape as NotiInfoModel plus an id string; all four fields are read-only here.
 */
package com.belsatec.user.model;

public class NotiListModel {

    private String content;
    private String id;
    private String title;
    private String updated_at;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
