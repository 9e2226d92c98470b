/*
 * Groups goods under categories. moreGoods is a list of MoreGoodsBean, each with an id, a name and
 * a children list of GoodsBean. GoodsBean adds a select flag that callers can toggle. Unlike the
 * other nested classes, MoreGoodsBean has setters for all its fields, so a category can be rebuilt
 * in place. Every class is Serializable, so the whole tree serializes together.
 */
package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

public class NetShopServicesModel implements Serializable {

    private List<MoreGoodsBean> moreGoods;

    public List<MoreGoodsBean> getMoreGoods() {
        return moreGoods;
    }

    public static class GoodsBean implements Serializable {

        private String car_id;
        private String desc;
        private String project_name;
        private String shop_price;
        /**
         * Starts false. setSelect changes it on this GoodsBean only, and because getChildren
         * returns the stored list, every holder of that list sees the change.
         */
        private boolean select;

        public String getCar_id() {
            return car_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class MoreGoodsBean implements Serializable {

        private List<GoodsBean> children;
        private String id;
        private String name;

        public List<GoodsBean> getChildren() {
            return children;
        }

        /**
         * Stores the given list reference as it is, so later changes to that list show through
         * getChildren.
         */
        public void setChildren(List<GoodsBean> children) {
            this.children = children;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Five strings about a coupon entry; end_time and usable are left unparsed here.
     */
    public static class TicksBean implements Serializable {

        private String coupon_name;
        private String desc;
        private String end_time;
        private String num;
        private String usable;

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getNum() {
            return num;
        }

        public String getUsable() {
            return usable;
        }
    }
}
