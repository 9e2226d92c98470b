/*
 * Holds two separate string lists, date and time; nothing here ties their lengths or order
 * together.
 */
package com.belsatec.user.model;

import java.util.List;

public class YuesTimeBean {

    private List<String> date;
    private List<String> time;

    public List<String> getDate() {
        return date;
    }

    public List<String> getTime() {
        return time;
    }
}
