/*
 * Flat order record of strings plus one int, not_key; unlike NetOrdersModel.DataBean it has no
 * nested objects.
 */
package com.belsatec.user.model;

public class NetVipOrderModel {

    private String coupon_amount;
    private String created_at;
    private String desc;
    private String id;
    /**
     * Primitive int, so an unset value reads 0. NetOrdersModel.DataBean holds a field with the
     * same name as a String.
     */
    private int not_key;
    private String order_sn;
    private String orders_id;
    private String pay_amount;

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getNot_key() {
        return not_key;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrders_id() {
        return orders_id;
    }

    public String getPay_amount() {
        return pay_amount;
    }
}
