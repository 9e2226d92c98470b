/*
 * Describes one coupon with its name, text, end time, amount, quota_money, type, count and usable
 * flag, plus a list of project strings. It has only getters and is Serializable, so it can be
 * stored or passed as a whole.
 */
package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

public class MineYousBean implements Serializable {

    private List<String> compliant_project;
    private String coupon_name;
    private String desc;
    private String end_time;
    private String id;
    private String money;
    private String num;
    private String quota_money;
    /**
     * Declared as Object, so it holds whatever type the filler gives; check with instanceof before
     * casting.
     */
    private Object shop_id;
    private String type;
    /**
     * False when its key is absent.
     */
    private boolean usable;

    public List<String> getCompliant_project() {
        return compliant_project;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getNum() {
        return num;
    }

    public String getQuota_money() {
        return quota_money;
    }

    public Object getShop_id() {
        return shop_id;
    }

    public String getType() {
        return type;
    }

    public boolean isUsable() {
        return usable;
    }
}
