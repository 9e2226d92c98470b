/*
 * Describes one rebate entry: its time, the amount as text, a VIP name and an int status that
 * reads 0 when unset.
 */
package com.belsatec.user.model;

public class InviteList1Bean {

    private String created_at;
    private String rebate_amount;
    private int status;
    private String vip_name;

    public String getCreated_at() {
        return created_at;
    }

    public String getRebate_amount() {
        return rebate_amount;
    }

    public int getStatus() {
        return status;
    }

    public String getVip_name() {
        return vip_name;
    }
}
