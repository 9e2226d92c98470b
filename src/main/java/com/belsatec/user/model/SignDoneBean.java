/*
 * Holds one int star, read-only, which reads 0 when unset.
 */
package com.belsatec.user.model;

public class SignDoneBean {

    private int star;

    public int getStar() {
        return star;
    }
}
