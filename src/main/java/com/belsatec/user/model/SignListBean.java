/*
 * Wraps a list of read-only records, each with change_amount, created_at and desc strings.
 * change_amount stays text, so summing needs parsing, and formatting created_at is left to
 * callers.
 */
package com.belsatec.user.model;

import java.util.List;

public class SignListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String change_amount;
        private String created_at;
        private String desc;

        public String getChange_amount() {
            return change_amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDesc() {
            return desc;
        }
    }
}
