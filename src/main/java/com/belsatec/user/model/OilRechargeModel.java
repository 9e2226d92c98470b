/*
 * Built through its single four-argument constructor; after that, only select can change, through
 * setSelect.
 */
package com.belsatec.user.model;

import java.io.Serializable;

/**
 * An instalment package: its id, the discount rate (sale) and the number of months (detial).
 */
public class OilRechargeModel implements Serializable {

    private String id;
    /**
     * Boxed Double, so getSale can return null.
     */
    private Double sale;
    private Integer detial;
    private boolean select;

    public OilRechargeModel(String id, Double sale, Integer detial, boolean select) {
        this.id = id;
        this.sale = sale;
        this.detial = detial;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    /**
     * Unboxes the Integer, so a null detial throws NullPointerException here; a detial of 12
     * returns 12.
     */
    public int getDetial() {
        return detial;
    }

    public Double getSale() {
        return sale;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
