/*
 * Holds a list of QuanFileBean entries, handed back by reference through the getter.
 */
package com.belsatec.user.model;

import java.util.List;

public class QuanImageBean {

    private List<QuanFileBean> fileBeen;

    public List<QuanFileBean> getFileBeen() {
        return fileBeen;
    }

    public void setFileBeen(List<QuanFileBean> fileBeen) {
        this.fileBeen = fileBeen;
    }
}
