/*
 * Holds an order summary: id, serial number, pay time, pay type, coupon amount and a key flag,
 * each set through a setter by the code that builds it. Being Serializable, it can be stored or
 * passed as a whole.
 */
package com.belsatec.user.model;

import java.io.Serializable;

/**
 * Order summary handed from an order screen to payment and on to the payment result.
 */
public class KeyOrderModel implements Serializable {

    /**
     * All values are Strings, so an amount is passed on exactly as the text it was set with, with
     * no rounding or format check.
     */
    private String orderId;
    private String orderSn;
    private String payTime;
    private String payType;
    private String money;
    private String couponMoney;
    /**
     * False until setHasKey is called.
     */
    private boolean hasKey;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public boolean isHasKey() {
        return hasKey;
    }

    public void setHasKey(boolean hasKey) {
        this.hasKey = hasKey;
    }
}
