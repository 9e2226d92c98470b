/*
 * Wraps a category list like QuanHomeBean's, but each CateBean here also has an int type. type
 * defaults to 0 and this class gives it no meaning.
 */
package com.belsatec.user.model;

import java.util.List;

public class QuanTypeBean {

    private List<CateBean> cate;

    public List<CateBean> getCate() {
        return cate;
    }

    public static class CateBean {

        private String id;
        private String name;
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
