/*
 * Wraps a list of ListBean entries. Each entry has id, content, like and time_len strings, an
 * Object is_like and an author. Both like and is_like have setters, so a caller can update an
 * entry's like state and its count on the same object it displays.
 */
package com.belsatec.user.model;

import java.util.List;

public class QuanPinsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String content;
        private String id;
        /**
         * Because is_like is typed Object, the stored value keeps whatever type it was given, and
         * callers must check that type before comparing.
         */
        private Object is_like;
        private String like;
        private String time_len;
        private UserBean user;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public Object getIs_like() {
            return is_like;
        }

        public void setIs_like(Object is_like) {
            this.is_like = is_like;
        }

        public String getLike() {
            return like;
        }

        /**
         * like is a string, so changing the count means parsing, adjusting and formatting it back,
         * for example "4" to "5". Non-numeric text makes the parse throw.
         */
        public void setLike(String like) {
            this.like = like;
        }

        public String getTime_len() {
            return time_len;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String avatar_fm;
            private String id;
            private String nickname_fm;

            public String getAvatar_fm() {
                return avatar_fm;
            }

            public String getId() {
                return id;
            }

            public String getNickname_fm() {
                return nickname_fm;
            }
        }
    }
}
