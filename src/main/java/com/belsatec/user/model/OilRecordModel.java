/*
 * Read-only record of a charge amount, a game_userid and an update time, all strings set from
 * outside the class.
 */
package com.belsatec.user.model;

public class OilRecordModel {

    private String charge_amount;
    private String game_userid;
    private String updated_at;

    public String getCharge_amount() {
        return charge_amount;
    }

    public String getGame_userid() {
        return game_userid;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
