/*
 * Describes one withdrawal entry: its time, the amount as text and an int status, 0 when unset.
 */
package com.belsatec.user.model;

public class InviteList2Bean {

    private String created_at;
    private int status;
    private String withdraw_amount;

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }
}
