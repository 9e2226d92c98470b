/*
 * Wraps a list of ListBean entries, each with an id, avatar_fm, nickname_fm and an int
 * is_each_follow. Nothing can be changed from outside.
 */
package com.belsatec.user.model;

import java.util.List;

public class QuanGuanBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * is_each_follow is a raw int; this class gives its values no meaning, and when unset it reads
     * 0.
     */
    public static class ListBean {

        private String avatar_fm;
        private String id;
        private int is_each_follow;
        private String nickname_fm;

        public String getAvatar_fm() {
            return avatar_fm;
        }

        public String getId() {
            return id;
        }

        public int getIs_each_follow() {
            return is_each_follow;
        }

        public String getNickname_fm() {
            return nickname_fm;
        }
    }
}
