/*
 * Holds one ResultBean whose lists field carries ListsBean entries of six strings each. ListsBean
 * is nested two levels deep, as NetWZResonModel.ResultBean.ListsBean.
 */
package com.belsatec.user.model;

import java.util.List;

/**
 * A plate's violation records: result.lists, one entry a violation.
 */
public class NetWZResonModel {

    private ResultBean result;

    public static class ResultBean {

        private List<ListsBean> lists;

        public static class ListsBean {

            private String act;
            private String area;
            private String date;
            /**
             * fen and money are Strings, so any arithmetic on them needs parsing, and this class
             * does none.
             */
            private String fen;
            private String money;
            private String wzcity;

            public String getAct() {
                return act;
            }

            public String getArea() {
                return area;
            }

            public String getDate() {
                return date;
            }

            public String getFen() {
                return fen;
            }

            public String getMoney() {
                return money;
            }

            public String getWzcity() {
                return wzcity;
            }
        }
    }
}
