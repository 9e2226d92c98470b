/*
 * Serializable card entry of three strings, chargeType, game_userid and id, each read through a
 * getter.
 */
package com.belsatec.user.model;

import java.io.Serializable;

public class OilCardListModel implements Serializable {

    private String chargeType;
    private String game_userid;
    private String id;

    public String getChargeType() {
        return chargeType;
    }

    public String getGame_userid() {
        return game_userid;
    }

    public String getId() {
        return id;
    }
}
