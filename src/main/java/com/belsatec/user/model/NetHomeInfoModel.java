/*
 * Groups several lists into one payload: activities, banners and coupons, plus two plain string
 * fields. ActivityBean wraps a further list of ContentBean items, so a content entry takes two
 * list lookups, as in getActivity().get(0).getContent().get(0). Every getter returns the stored
 * reference unchanged, and no field is assigned in this code, so any list can be null if nothing
 * filled it.
 */
package com.belsatec.user.model;

import java.util.List;

public class NetHomeInfoModel {

    private List<ActivityBean> activity;
    private List<BannerBean> banner;
    private List<CouponBean> coupon;
    private String luxury_car_rental;
    private String used_car;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public String getLuxury_car_rental() {
        return luxury_car_rental;
    }

    public String getUsed_car() {
        return used_car;
    }

    /**
     * Holds only the content list; any grouping of activities comes from the outer list.
     */
    public static class ActivityBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String home_icon;
            private String id;
            private String info;
            private String title;
            private String value;

            public String getHome_icon() {
                return home_icon;
            }

            public String getId() {
                return id;
            }

            public String getInfo() {
                return info;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }

    public static class BannerBean {

        private String image_url;
        private String item_id;
        /**
         * Kept as a String, so comparisons need equals, not ==.
         */
        private String status;

        public String getImage_url() {
            return image_url;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * A separate class from NetSystemInfoModel.CouponBean despite the shared simple name, so
     * imports must pick the right nested type.
     */
    public static class CouponBean {

        private String title;
        private String type;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
