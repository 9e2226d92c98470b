/*
 * Bundles three lists: articles, coupons and order status messages, each entry carrying a longTime
 * string. Its nested CouponBean is a different class from NetHomeInfoModel.CouponBean.
 */
package com.belsatec.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetSystemInfoModel {

    private List<ArticleBean> article;
    private List<CouponBean> coupon;
    private List<OrderStatusBean> orderStatus;

    public List<ArticleBean> getArticle() {
        return article;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public List<OrderStatusBean> getOrderStatus() {
        return orderStatus;
    }

    public static class ArticleBean {

        /**
         * Gson reads the JSON key "abstract" into abstractX, since abstract is a Java keyword and
         * cannot name a field.
         */
        @SerializedName("abstract")
        private String abstractX;
        /**
         * Kept as a String in all three nested classes, so turning it into a time value needs
         * parsing by the caller.
         */
        private String longTime;
        private String title;

        public String getAbstractX() {
            return abstractX;
        }

        public String getLongTime() {
            return longTime;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class CouponBean {

        private String desc;
        private String end_time;
        private String longTime;

        public String getDesc() {
            return desc;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLongTime() {
            return longTime;
        }
    }

    public static class OrderStatusBean {

        private String longTime;
        private String msg;

        public String getLongTime() {
            return longTime;
        }

        public String getMsg() {
            return msg;
        }
    }
}
