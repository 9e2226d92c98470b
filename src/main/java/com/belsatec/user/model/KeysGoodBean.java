/*
 * Holds a list of goods rows, each with a car name, description, project name and shop price. The
 * list and each field are null until filled, and there are only getters.
 */
package com.belsatec.user.model;

import java.util.List;

public class KeysGoodBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String car_name;
        private String desc;
        private String project_name;
        /**
         * The price is text; parse it before comparing or adding.
         */
        private String shop_price;

        public String getCar_name() {
            return car_name;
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
    }
}
