/*
 * Wraps a list of read-only DataBean records, each with coupon_id, coupon_name, money and desc
 * strings and an int is_receive.
 */
package com.belsatec.user.model;

import java.util.List;

public class YuesYousBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String coupon_id;
        /**
         * is_receive defaults to 0 when missing, and this class defines no other values for it.
         */
        private int is_receive;
        private String coupon_name;
        /**
         * money is a string, so any arithmetic needs parsing first.
         */
        private String money;
        private String desc;

        public String getCoupon_id() {
            return coupon_id;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getMoney() {
            return money;
        }

        public String getDesc() {
            return desc;
        }
    }
}
