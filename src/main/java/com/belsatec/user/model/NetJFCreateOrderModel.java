/*
 * Wraps a single OrderBean that holds an id, a description and pay_amount as strings. Read them
 * through getOrder(), which can return null.
 */
package com.belsatec.user.model;

public class NetJFCreateOrderModel {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {

        private String desc;
        private String id;
        private String pay_amount;

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getPay_amount() {
            return pay_amount;
        }
    }
}
