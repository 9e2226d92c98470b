/*
 * Serializable wrapper of DataBean entries with area, id and name strings. The inner class must be
 * Serializable too, because serializing the outer list throws NotSerializableException if any
 * element is not.
 */
package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

public class YuesAreaBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String area;
        private String id;
        private String name;

        public String getArea() {
            return area;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
