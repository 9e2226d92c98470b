/*
 * Gathers a can_sign int, a day_list of per-day entries, and a total with a continue_day and a
 * user holding integral and star. DayListBean and TotalBean each have their own continue_day, so
 * the per-day and overall values come from different objects.
 */
package com.belsatec.user.model;

import java.util.List;

public class SignHeadBean {

    /**
     * can_sign and is_sign are ints that default to 0; this class defines no values for them.
     */
    private int can_sign;
    private List<DayListBean> day_list;
    private TotalBean total;

    public int getCan_sign() {
        return can_sign;
    }

    public List<DayListBean> getDay_list() {
        return day_list;
    }

    public TotalBean getTotal() {
        return total;
    }

    public static class DayListBean {

        private String continue_day;
        private int is_sign;
        private String prize;

        public String getContinue_day() {
            return continue_day;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public String getPrize() {
            return prize;
        }
    }

    public static class TotalBean {

        private String continue_day;
        private UserBean user;

        public String getContinue_day() {
            return continue_day;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String integral;
            /**
             * star is a string here but an int in SignDoneBean, so comparing the two needs a
             * parse.
             */
            private String star;

            public String getIntegral() {
                return integral;
            }

            public String getStar() {
                return star;
            }
        }
    }
}
