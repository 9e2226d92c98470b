package com.belsatec.user.model;

/**
 * One row of an instalment schedule: when, which instalment, how much.
 */
public class OilPlansModel {

    private String time;
    private String index;
    private String money;

    /**
     * Stores the values as passed, without checks; null or empty text reaches the getters
     * unchanged.
     */
    public OilPlansModel(String time, String index, String money) {
        this.time = time;
        this.index = index;
        this.money = money;
    }

    public String getIndex() {
        return index;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
