/*
 * Holds a car model entry as four strings, each read through its getter. Nothing in the class
 * assigns them, so they stay null until set from outside.
 */
package com.belsatec.user.model;

public class NetCarModelsModel {

    private String brand;
    private String id;
    private String logo;
    private String model;

    public String getBrand() {
        return brand;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getModel() {
        return model;
    }
}
