/*
 * Pairs a CountBean of income and pay strings with a list of ListBean records, each holding an
 * amount, a time, a description and a pay way.
 */
package com.belsatec.user.model;

import java.util.List;

public class NetWalletRecordModel {

    private CountBean count;
    private List<ListBean> list;

    public CountBean getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class CountBean {

        /**
         * Both are Strings, so summing or comparing them requires parsing first.
         */
        private String income;
        private String pay;

        public String getIncome() {
            return income;
        }

        public String getPay() {
            return pay;
        }
    }

    public static class ListBean {

        /**
         * Read through getAmuont(). A name-matching parser fills it by this exact name, so
         * renaming it changes which key fills it.
         */
        private String amuont;
        private String created_at;
        private String desc;
        private String pay_way;

        public String getAmuont() {
            return amuont;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDesc() {
            return desc;
        }

        public String getPay_way() {
            return pay_way;
        }
    }
}
