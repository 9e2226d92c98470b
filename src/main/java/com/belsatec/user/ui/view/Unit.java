package com.belsatec.user.ui.view;

/**
 * One point of a SuitLines chart: its value and the label shown under it on the x axis.
 */
public class Unit {
    /**
     * Both fields are final, so a Unit never changes once built.
     */
    private final float value;
    private final String extX;

    public Unit(float value, String extX) {
        this.value = value;
        this.extX = extX;
    }

    public float getValue() {
        return value;
    }

    public String getExtX() {
        return extX;
    }
}
