/*
 * Read-only update info: an int force plus update_info, url and version strings. force defaults to
 * 0, and this class gives it no meaning.
 */
package com.belsatec.user.model;

public class VersionModel {

    private int force;
    private String update_info;
    private String url;
    private String version;

    public int getForce() {
        return force;
    }

    public String getUpdate_info() {
        return update_info;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
