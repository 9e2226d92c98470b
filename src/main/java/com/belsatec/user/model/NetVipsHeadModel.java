/*
 * An id and a name, both strings, exposed read-only through getters.
 */
package com.belsatec.user.model;

public class NetVipsHeadModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
