/*
 * Holds two lists: goods groups, each with its own children list, and vip entries with an icon_url
 * and id. Groups and children both carry a writable select flag, so a screen can mark a chosen
 * group and child on the same objects it shows. Only ChildrenBean is Serializable, so a single
 * child can go into an Intent extra but a whole group cannot.
 */
package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

public class ShopGoodBean {

    private List<GoodsBean> goods;
    private List<VipBean> vip;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<VipBean> getVip() {
        return vip;
    }

    public static class GoodsBean {

        private List<ChildrenBean> children;
        private String id;
        private String name;
        /**
         * select starts false. Nothing here keeps only one group selected, so callers must clear
         * the other groups themselves.
         */
        private boolean select;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * No serialVersionUID is declared, so Java computes the default one from the class shape,
         * and changing the fields changes that value.
         */
        public static class ChildrenBean implements Serializable {

            private String desc;
            private String project_id;
            private String project_name;
            private String shop_price;
            private boolean select;

            public String getDesc() {
                return desc;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            /**
             * project_name and shop_price have setters, so a caller can overwrite the shown name
             * and price on this object. shop_price stays a string and needs parsing for any sum.
             */
            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * VipBean is read-only and not Serializable.
     */
    public static class VipBean {

        private String icon_url;
        private String id;

        public String getIcon_url() {
            return icon_url;
        }

        public String getId() {
            return id;
        }
    }
}
