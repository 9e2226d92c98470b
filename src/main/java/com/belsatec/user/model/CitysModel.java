package com.belsatec.user.model;

import java.io.Serializable;

/**
 * A province or a city as the violation-payment pickers list it: id, name and its initial letter.
 */
public class CitysModel implements Serializable {

    private String id;
    private String name;
    private String initial;

    /**
     * There are no setters, so a row never changes after construction.
     */
    public CitysModel(String id, String name, String initial) {
        this.id = id;
        this.name = name;
        this.initial = initial;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A String, not a char; nothing here checks that it is exactly one letter.
     */
    public String getInitial() {
        return initial;
    }
}
