/*
 * Describes one saved address: id, name, mobile, area, park area and room, all as strings. It has
 * only getters, and being Serializable it can be stored or passed as a whole.
 */
package com.belsatec.user.model;

import java.io.Serializable;

public class MineAddrBean implements Serializable {

    private String area;
    private String id;
    private String mobile;
    private String name;
    private String park_area;
    private String room;

    public String getArea() {
        return area;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPark_area() {
        return park_area;
    }

    public String getRoom() {
        return room;
    }
}
