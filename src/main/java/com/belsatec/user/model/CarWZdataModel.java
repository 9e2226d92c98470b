/*
 * Carries one record as plain values: code and msg strings, an int type, and string fields
 * car_num, money, handF, f, cjh and fdh. It implements Serializable, and three of its getters turn
 * a null or empty value into "", so callers get a non-null string from them.
 */
package com.belsatec.user.model;

import android.text.TextUtils;

import java.io.Serializable;

public class CarWZdataModel implements Serializable {
    /**
     * The constructor does not set this, so it stays null until setCode is called.
     */
    private String code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCjh() {
        return cjh;
    }

    public void setCjh(String cjh) {
        this.cjh = cjh;
    }

    public String getFdh() {
        return fdh;
    }

    public void setFdh(String fdh) {
        this.fdh = fdh;
    }

    private int type;
    private String cjh;
    private String fdh;

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    private String car_num;

    public String getMoney() {
        // TextUtils.isEmpty is true for both null and "", so a null money comes back as "" and
        // "12.5" comes back unchanged; getHandF and getF below follow the same rule.
        return TextUtils.isEmpty(money) ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    private String money;

    public String getHandF() {
        return TextUtils.isEmpty(handF) ? "" : handF;
    }

    public void setHandF(String handF) {
        this.handF = handF;
    }

    private String handF;

    public String getF() {
        return TextUtils.isEmpty(f) ? "" : f;
    }

    public void setF(String f) {
        this.f = f;
    }

    private String f;

    /**
     * Takes type after the four strings and msg last, an order unlike the field declarations, so
     * positional calls must match this signature; code is not among the arguments.
     */
    public CarWZdataModel(String car_num, String money, String handF, String f, int type, String cjh, String fdh,String msg) {
        this.car_num = car_num;
        this.money = money;
        this.handF = handF;
        this.f = f;
        this.type=type;
        this.cjh=cjh;
        this.fdh=fdh;
        this.msg=msg;
    }
}
