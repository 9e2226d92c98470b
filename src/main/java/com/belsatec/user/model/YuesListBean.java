/*
 * Wraps a list of DataBean records with id, village, area, dateRange and status, all strings.
 * status is text, so branching on it means comparing strings with equals. Unlike YuesAreaBean,
 * this class is not Serializable.
 */
package com.belsatec.user.model;

import java.util.List;

public class YuesListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String village;
        private String area;
        private String dateRange;
        private String status;

        public String getId() {
            return id;
        }

        public String getVillage() {
            return village;
        }

        public String getArea() {
            return area;
        }

        public String getDateRange() {
            return dateRange;
        }

        public String getStatus() {
            return status;
        }
    }
}
