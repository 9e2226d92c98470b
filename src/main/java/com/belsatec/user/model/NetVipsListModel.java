/*
 * Read-only entry with two icon strings, an id, a value and an is_share flag.
 */
package com.belsatec.user.model;

public class NetVipsListModel {

    private String icon_url;
    private String id;
    private String simple_icon;
    private String value;
    /**
     * Primitive boolean, so it reads false whenever nothing set it.
     */
    private boolean is_share;

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public String getSimple_icon() {
        return simple_icon;
    }

    public String getValue() {
        return value;
    }

    public boolean isIs_share() {
        return is_share;
    }
}
