/*
 * The outer class has no members of its own. Its content is the static nested DataBean, which
 * holds a car number, two timestamps and a list of ItemsBean names. Callers refer to it as
 * NetInsurableRecordModel.DataBean.
 */
package com.belsatec.user.model;

import java.util.List;

public class NetInsurableRecordModel {

    public static class DataBean {

        private String car_number;
        private String completed_at;
        private String created_at;
        private List<ItemsBean> items;

        public String getCar_number() {
            return car_number;
        }

        public String getCompleted_at() {
            return completed_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
