/*
 * Holds two lists, category and hot, whose entries share the same text and value strings. Only
 * HotBean adds a writable select flag, so only hot entries can be marked as chosen.
 */
package com.belsatec.user.model;

import java.util.List;

public class ShopHotsBean {

    private List<CategoryBean> category;
    private List<HotBean> hot;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<HotBean> getHot() {
        return hot;
    }

    public static class CategoryBean {

        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * As with the other select flags here, nothing keeps just one HotBean selected; callers clear
     * the others.
     */
    public static class HotBean {

        private String text;
        private String value;
        private boolean select;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
