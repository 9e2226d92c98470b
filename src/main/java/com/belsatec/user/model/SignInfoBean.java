/*
 * Wraps a list of ListBean entries, each a num string paired with a user holding avatar_fm and
 * nickname_fm, all read-only. num is text, so ordering by it needs parsing first, since "10" sorts
 * before "9" as text.
 */
package com.belsatec.user.model;

import java.util.List;

public class SignInfoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String num;
        private UserBean user;

        public String getNum() {
            return num;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String avatar_fm;
            private String nickname_fm;

            public String getAvatar_fm() {
                return avatar_fm;
            }

            public String getNickname_fm() {
                return nickname_fm;
            }
        }
    }
}
