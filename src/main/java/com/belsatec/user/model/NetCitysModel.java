/*
 * Describes a named entry with an id and an initial, plus a list of CityBean children that repeat
 * the same id, initial and name trio. Both levels are Serializable.
 */
package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

public class NetCitysModel implements Serializable {

    /**
     * There is no setter, but getCity returns this same list, so a caller's edits to it change the
     * model.
     */
    private List<CityBean> city;
    private String id;
    private String initial;
    private String name;

    public List<CityBean> getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getInitial() {
        return initial;
    }

    public String getName() {
        return name;
    }

    public static class CityBean implements Serializable {

        private String id;
        private String initial;
        private String name;

        public String getId() {
            return id;
        }

        public String getInitial() {
            return initial;
        }

        public String getName() {
            return name;
        }
    }
}
