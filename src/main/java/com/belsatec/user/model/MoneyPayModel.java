package com.belsatec.user.model;

import java.io.Serializable;

/**
 * A top-up package as the wallet and oil-card screens show it: money is what is paid, total what
 * it is worth.
 */
public class MoneyPayModel implements Serializable {

    private String id;
    /**
     * Both are text; parse them before any arithmetic, such as total minus money.
     */
    private String money;
    private String total;
    private String icon_url;
    private boolean select;

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getTotal() {
        return total;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
