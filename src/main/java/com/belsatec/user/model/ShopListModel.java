/*
 * Read-only shop row: name, addr, call, distant, shopLogo and workTime as strings, a list of type
 * strings, and a near flag.
 */
package com.belsatec.user.model;

import java.util.List;

public class ShopListModel {

    private String addr;
    private String call;
    private String distant;
    private String name;
    private String shopLogo;
    private List<String> types;
    private String workTime;
    /**
     * near defaults to false, and types stays null when missing, so a caller must null-check it
     * before iterating.
     */
    private boolean near;

    public String getAddr() {
        return addr;
    }

    public String getCall() {
        return call;
    }

    public String getDistant() {
        return distant;
    }

    public String getName() {
        return name;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public List<String> getTypes() {
        return types;
    }

    public String getWorkTime() {
        return workTime;
    }

    public boolean isNear() {
        return near;
    }
}
