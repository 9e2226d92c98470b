package com.belsatec.user.model;

import java.util.List;

/**
 * The plate prefixes (province short names) a car number may start with.
 */
public class CarPlateModel {

    /**
     * Nothing here assigns the list, so it may be null; check before iterating.
     */
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
