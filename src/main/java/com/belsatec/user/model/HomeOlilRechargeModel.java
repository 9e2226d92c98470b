/*
 * Holds two lists of packages, charge and discount, that share the ChargeBean type, so one row
 * class covers both and a row may leave some fields null.
 */
package com.belsatec.user.model;

import java.util.List;

public class HomeOlilRechargeModel {

    private List<ChargeBean> charge;
    private List<ChargeBean> discount;

    public List<ChargeBean> getCharge() {
        return charge;
    }

    public List<ChargeBean> getDiscount() {
        return discount;
    }

    public static class ChargeBean {

        /**
         * Discount and staging are read as text and stay null when nothing fills them.
         */
        private String discount;
        private String id;
        private String staging;
        // direct top-up packages: face value, price to pay, picture
        private String value;
        private String price;
        private String icon_url;

        public String getDiscount() {
            return discount;
        }

        public String getId() {
            return id;
        }

        public String getStaging() {
            return staging;
        }

        public String getValue() {
            return value;
        }

        public String getPrice() {
            return price;
        }

        public String getIcon_url() {
            return icon_url;
        }
    }
}
