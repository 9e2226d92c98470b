/*
 * Read-only record of a single reply: the text, plus like and time_len as strings, plus an author
 * with only avatar_fm and nickname_fm.
 */
package com.belsatec.user.model;

/**
 * One comment (an answer) as community/commentDetail gives it.
 */
public class QuanPin2Bean {

    private String content;
    private String like;
    private String time_len;
    private UserBean user;

    public String getContent() {
        return content;
    }

    public String getLike() {
        return like;
    }

    public String getTime_len() {
        return time_len;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Unlike the author in QuanPinsBean, this UserBean has no id, so the author can't be
     * identified from it.
     */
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
