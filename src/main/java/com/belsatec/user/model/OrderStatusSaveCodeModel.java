/*
 * Combines a list of AvailableKeybinetBean locations, a CleanOrderBean holding an orders_sn string
 * and a SaveCodeBean holding a savecode string. Each is read through its own getter and can be
 * null.
 */
package com.belsatec.user.model;

import java.util.List;

public class OrderStatusSaveCodeModel {

    private List<AvailableKeybinetBean> available_keybinet;
    private CleanOrderBean clean_order;
    private SaveCodeBean save_code;

    public List<AvailableKeybinetBean> getAvailable_keybinet() {
        return available_keybinet;
    }

    public CleanOrderBean getClean_order() {
        return clean_order;
    }

    public SaveCodeBean getSave_code() {
        return save_code;
    }

    public static class AvailableKeybinetBean {

        private String addr;
        private String address;
        /**
         * Coordinates are Strings, so map or distance use needs Double.parseDouble and a guard
         * against null or malformed values.
         */
        private String latitude;
        private String longitude;

        public String getAddr() {
            return addr;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * A separate class from NetOrdersModel.CleanOrderBean; this one holds only orders_sn.
     */
    public static class CleanOrderBean {

        private String orders_sn;

        public String getOrders_sn() {
            return orders_sn;
        }
    }

    public static class SaveCodeBean {

        private String savecode;

        public String getSavecode() {
            return savecode;
        }
    }
}
