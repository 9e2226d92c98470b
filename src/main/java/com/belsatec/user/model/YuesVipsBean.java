/*
 * Wraps a list of read-only DataBean entries with id, name, price and desc strings. price is text,
 * so totals need parsing, and a null data list means nothing was filled.
 */
package com.belsatec.user.model;

import java.util.List;

public class YuesVipsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String price;
        private String desc;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getDesc() {
            return desc;
        }
    }
}
