/*
 * Carries a list of coupons with a rate string. Each coupon has a name, a text, an end time, an
 * amount, a count and two flags.
 */
package com.belsatec.user.model;

import java.util.List;

public class CouponsModel {

    private List<DataBean> data;
    private String rate;

    public List<DataBean> getData() {
        return data;
    }

    public String getRate() {
        return rate;
    }

    public static class DataBean {

        private String coupon_name;
        private String desc;
        private String end_time;
        /**
         * Amounts, counts and the end time are kept as strings, so any sum or date use must parse
         * them first.
         */
        private String money;
        private String num;
        /**
         * The one field with a setter, so it is the only value that can change after the object is
         * filled; usable can only be read.
         */
        private boolean selected;
        private boolean usable;

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isUsable() {
            return usable;
        }
    }
}
