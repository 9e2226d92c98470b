/*
 * Describes one car of a list: its ids, its plate, engine and VIN codes, and a nested brand part.
 * There are only getters, so the fields get values only by reflection, such as a JSON mapper's,
 * and are read-only afterwards. Being Serializable, a car and its brand can be stored or passed as
 * a whole.
 */
package com.belsatec.user.model;

import java.io.Serializable;

public class CarsListModel implements Serializable {

    private BrandBean brand;
    private String car_number;
    private String engine_number;
    private String id;
    private String obd_device_id;
    private String type_id;
    private String vin_code;

    public BrandBean getBrand() {
        return brand;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getEngine_number() {
        return engine_number;
    }

    public String getId() {
        return id;
    }

    public String getObd_device_id() {
        return obd_device_id;
    }

    public String getType_id() {
        return type_id;
    }

    public String getVin_code() {
        return vin_code;
    }

    /**
     * Brand name, model and logo. It must stay Serializable as well, or serializing a car whose
     * brand is set throws NotSerializableException.
     */
    public static class BrandBean implements Serializable {

        private String brand;
        private String logo;
        private String model;

        public String getBrand() {
            return brand;
        }

        public String getLogo() {
            return logo;
        }

        public String getModel() {
            return model;
        }
    }
}
