/*
 * Read-only record of one item: a category, an author, text fields, a media list and several
 * counters. The only field a caller can change is is_like, through setIs_like. collect, comment
 * and like are strings, so any arithmetic on them needs parsing first.
 */
package com.belsatec.user.model;

import java.util.List;

public class QuanInfoBean {

    private CateBean cate;
    private String collect;
    private String comment;
    private String content;
    private String icon;
    private String id;
    /**
     * is_collect and is_like are typed Object and accept any value type, so callers must check the
     * runtime type before comparing.
     */
    private Object is_collect;
    private Object is_like;
    private String like;
    private List<String> media;
    private String time_len;
    private String title;
    private UserBean user;

    public CateBean getCate() {
        return cate;
    }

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
     * Replaces the stored like state with any object, with no type or null check.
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

    public String getTime_len() {
        return time_len;
    }

    public String getTitle() {
        return title;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * These nested types are separate classes from QuanListBean's nested types, so one can't be
     * passed where the other is expected.
     */
    public static class CateBean {

        private String name;

        public String getName() {
            return name;
        }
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
