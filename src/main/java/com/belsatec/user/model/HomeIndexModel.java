/*
 * Holds only a nested type for an item with an icon URL.
 */
package com.belsatec.user.model;

public class HomeIndexModel {

    public static class VipsBean {

        private String icon_url;

        public String getIcon_url() {
            return icon_url;
        }
    }
}
