/*
 * Holds five values fixed in the constructor, two ints and three strings, each replaceable through
 * a setter; getNum is the only getter that substitutes a value.
 */
package com.belsatec.user.model;

import android.text.TextUtils;

import java.io.Serializable;

public class OBDSItemModel implements Serializable {
    private int ind;
    private String num;
    private String strP;
    private String staA;
    private int type;

    public OBDSItemModel(int ind, String num, String strP, String staA, int type) {
        this.ind = ind;
        this.num = num;
        this.strP = strP;
        this.staA = staA;
        this.type = type;
    }

    public int getInd() {
        return ind;
    }

    public void setInd(int ind) {
        this.ind = ind;
    }

    public String getNum() {
        // Null, empty or the literal text "null" all read as "0"; any other text, such as "12" or
        // "abc", is returned as stored.
        return !TextUtils.isEmpty(num) && !"null".equals(num) ? num : "0";
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStrP() {
        return strP;
    }

    public void setStrP(String strP) {
        this.strP = strP;
    }

    public String getStaA() {
        return staA;
    }

    public void setStaA(String staA) {
        this.staA = staA;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
