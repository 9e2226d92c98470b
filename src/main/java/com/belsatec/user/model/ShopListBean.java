/*
 * Wraps a list of ShopBean entries. Each shop has an address, cover, id, name and times,
 * geo_spacing and range with range_desc, a goods_list of names and one hot_goods entry. All of it
 * is read-only, and references stay null when absent, so callers must null-check goods_list and
 * hot_goods before reading names.
 */
package com.belsatec.user.model;

import java.util.List;

public class ShopListBean {

    private List<ShopBean> shop;

    public List<ShopBean> getShop() {
        return shop;
    }

    public static class ShopBean {

        private String address;
        private String cover;
        /**
         * geo_spacing and range are strings, so sorting by them needs parsing; as text, "10" sorts
         * before "9".
         */
        private String geo_spacing;
        private List<GoodsListBean> goods_list;
        private HotGoodsBean hot_goods;
        private String id;
        private String range;
        private String range_desc;
        private String shop_name;
        private String start_time;
        private String stop_time;

        public String getAddress() {
            return address;
        }

        public String getCover() {
            return cover;
        }

        public String getGeo_spacing() {
            return geo_spacing;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public HotGoodsBean getHot_goods() {
            return hot_goods;
        }

        public String getId() {
            return id;
        }

        public String getRange() {
            return range;
        }

        public String getRange_desc() {
            return range_desc;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        /**
         * GoodsListBean and HotGoodsBean each hold one string. They are separate from
         * ShopGoodBean's types even where field names match, such as project_name.
         */
        public static class GoodsListBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class HotGoodsBean {

            private String project_name;

            public String getProject_name() {
                return project_name;
            }
        }
    }
}
