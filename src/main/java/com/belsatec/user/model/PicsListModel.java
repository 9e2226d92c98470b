/*
 * Holds three string lists, check_img_detail, check_img_inner and check_img_outside. There are no
 * setters or constructor, so each list stays null unless reflection fills it.
 */
package com.belsatec.user.model;

import java.util.List;

public class PicsListModel {

    private List<String> check_img_detail;
    private List<String> check_img_inner;
    private List<String> check_img_outside;

    public List<String> getCheck_img_detail() {
        return check_img_detail;
    }

    public List<String> getCheck_img_inner() {
        return check_img_inner;
    }

    public List<String> getCheck_img_outside() {
        return check_img_outside;
    }
}
