/*
 * Read-only message entry of five strings: content, cover, link, title and update time. Nothing
 * here formats or checks them, so links and dates reach callers exactly as stored.
 */
package com.belsatec.user.model;

public class NetMessageActivityModel {

    private String content;
    private String cover;
    private String link;
    private String title;
    private String updated_at;

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
