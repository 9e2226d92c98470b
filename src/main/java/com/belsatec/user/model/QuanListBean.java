/*
 * Wraps a page of ListBean entries. Each entry has most of QuanInfoBean's fields, drops the
 * category, and adds int status and type plus an author with is_self. Only is_like is writable,
 * and the list stays null when nothing filled it.
 */
package com.belsatec.user.model;

import java.util.List;

public class QuanListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String collect;
        private String comment;
        private String content;
        private String icon;
        private String id;
        /**
         * Both flags are typed Object, so a caller must test the runtime type before reading a
         * value from them.
         */
        private Object is_collect;
        private Object is_like;
        private String like;
        private List<String> media;
        /**
         * status and type are plain ints that default to 0; this class gives no meaning to any of
         * their values.
         */
        private int status;
        private String time_len;
        private String title;
        private int type;
        private UserBean user;

        public String getCollect() {
            return collect;
        }

        public String getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public Object getIs_collect() {
            return is_collect;
        }

        public Object getIs_like() {
            return is_like;
        }

        /**
         * Changes this entry in place, so any list holding the same object sees the new value.
         */
        public void setIs_like(Object is_like) {
            this.is_like = is_like;
        }

        public String getLike() {
            return like;
        }

        public List<String> getMedia() {
            return media;
        }

        public int getStatus() {
            return status;
        }

        public String getTime_len() {
            return time_len;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String avatar_fm;
            private String id;
            /**
             * is_self is an int that reads 0 when absent. It is the one author field that
             * QuanInfoBean's UserBean lacks.
             */
            private int is_self;
            private String nickname_fm;

            public String getAvatar_fm() {
                return avatar_fm;
            }

            public String getId() {
                return id;
            }

            public int getIs_self() {
                return is_self;
            }

            public String getNickname_fm() {
                return nickname_fm;
            }
        }
    }
}
