/*
 * Pairs an id and a name with a select flag. The flag starts false and, unlike the other fields,
 * can be changed after loading.
 */
package com.belsatec.user.model;

public class NetEvaluateModel {

    /**
     * Boxed Integer, so it can be null, and unboxing a null id throws NullPointerException.
     */
    private Integer id;
    private String name;
    private boolean select;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
