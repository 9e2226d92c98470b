/*
 * Holds an id, three amount values kept as strings, and two lists of UserBean records named
 * user_relation_parent and user_relation_grand. Each UserBean carries an id, nickname, mobile and
 * created_at. All values are stored and returned as given, with no parsing or checks.
 */
package com.belsatec.user.model;

import java.util.List;

public class InviteListBean {

    private int id;
    /**
     * The amounts are strings, so nothing here parses or adds them; any arithmetic must convert
     * them first and handle null or non-numeric text.
     */
    private String withdrawing_amount;
    private String withdraw_amount;

    public String getPending_amount() {
        return pending_amount;
    }

    public void setPending_amount(String pending_amount) {
        this.pending_amount = pending_amount;
    }

    private String pending_amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWithdrawing_amount() {
        return withdrawing_amount;
    }

    public void setWithdrawing_amount(String withdrawing_amount) {
        this.withdrawing_amount = withdrawing_amount;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }

    /**
     * 直接
     */
    private List<UserBean> user_relation_parent;
    /**
     * 间接
     */
    private List<UserBean> user_relation_grand;

    /**
     * Returns the stored list reference, which is null until set; the lists are not copied in or
     * out.
     */
    public List<UserBean> getUser_relation_parent() {
        return user_relation_parent;
    }

    public void setUser_relation_parent(List<UserBean> user_relation_parent) {
        this.user_relation_parent = user_relation_parent;
    }

    public List<UserBean> getUser_relation_grand() {
        return user_relation_grand;
    }

    public void setUser_relation_grand(List<UserBean> user_relation_grand) {
        this.user_relation_grand = user_relation_grand;
    }

    /**
     * Both relation lists use this one type, so a UserBean carries no marker of which list it came
     * from.
     */
    public static class UserBean {

        private int id;
        private String nickname;
        private String mobile;
        /**
         * Kept as a raw string; no date parsing happens here.
         */
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
