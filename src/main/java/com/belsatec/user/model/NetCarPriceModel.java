/*
 * Pairs an id with a list of ItemsBean rows, each holding four strings. The outer class and
 * ItemsBean both implement Serializable, so the whole graph can go through Java serialization in
 * one step.
 */
package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

public class NetCarPriceModel implements Serializable {

    private String id;
    /**
     * getItems returns this same list object. When serialized, the list's runtime class and every
     * ItemsBean in it must be serializable as well.
     */
    private List<ItemsBean> items;

    public String getId() {
        return id;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Serializable {

        private String name;
        private String paid_info;
        private String tags;
        private String type;

        public String getName() {
            return name;
        }

        public String getPaid_info() {
            return paid_info;
        }

        public String getTags() {
            return tags;
        }

        public String getType() {
            return type;
        }
    }
}
