/*
 * Wraps a GPS track as a list of string lists, passed through unchanged.
 */
package com.belsatec.user.model;

import java.util.List;

public class OBDgpsModel {

    private List<List<String>> gps;

    public List<List<String>> getGps() {
        return gps;
    }

    public void setGps(List<List<String>> gps) {
        this.gps = gps;
    }
}
