/*
 * Holds two lists of image strings, one for home and one for saving, both null until filled.
 */
package com.belsatec.user.model;

import java.util.List;

public class InviteCodeBean {

    private List<String> home_img;
    private List<String> save_img;

    public List<String> getHome_img() {
        return home_img;
    }

    public List<String> getSave_img() {
        return save_img;
    }
}
