/*
 * Holds a user record alongside two string lists named pay_type and wallet_type. The nested
 * UserBean carries the account fields as ints and strings, with avatar and deleted_at held as
 * plain Object values. No getter converts, checks or defaults anything, so every value comes back
 * exactly as set. Unlike the OBD models in this package, neither class implements Serializable.
 */
package com.belsatec.user.model;

import java.util.List;

public class PayTypeModel {

    /**
     * Null until setUser is called; nothing here creates a default user.
     */
    private UserBean user;
    /**
     * Both lists are stored and returned by reference, with no copying, ordering or duplicate
     * check.
     */
    private List<String> pay_type;
    private List<String> wallet_type;

    public UserBean getUser() {
        return user;
    }

    /**
     * Replaces the user reference outright; fields of the previous UserBean are not merged in.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<String> getPay_type() {
        return pay_type;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getPay_type.
     */
    public void setPay_type(List<String> pay_type) {
        this.pay_type = pay_type;
    }

    public List<String> getWallet_type() {
        return wallet_type;
    }

    public void setWallet_type(List<String> wallet_type) {
        this.wallet_type = wallet_type;
    }

    /**
     * Static nested class, so instances can exist without an enclosing PayTypeModel.
     */
    public static class UserBean {

        /**
         * Primitive int fields start at 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int id;
        private String nickname;
        private String mobile;
        /**
         * Wallet amounts are strings in this class; any arithmetic on them needs parsing by the
         * caller.
         */
        private String wallet;
        private String last_logintime;
        private String register_device;
        private String register_type;
        private int premium;
        private int vip_id;
        /**
         * Held as an int, so values outside the int range cannot be stored here.
         */
        private int premium_expire;
        private int status;
        /**
         * Declared as Object, so callers must check the runtime type before casting.
         */
        private Object avatar;
        private String created_at;
        private String updated_at;
        /**
         * Also an Object; a null set explicitly and a null from never being set look the same.
         */
        private Object deleted_at;
        private int is_del;
        /**
         * openid, mp_openid and unionid are plain strings; nothing here validates or links them.
         */
        private String openid;
        private String bindmobile;
        private int bindwechat;
        private String mp_openid;
        private String unionid;
        private String mini_token;
        private int group_uid;
        private int integral;
        private String real_name;
        private String card_id;
        private String car_face_img;
        private String car_reverse_img;
        private String wallet_refuel;
        private String wallet_beauty;
        private String wallet_oil;
        /**
         * Stored as given and not computed from the other wallet fields.
         */
        private String wallet_total;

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

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getLast_logintime() {
            return last_logintime;
        }

        public void setLast_logintime(String last_logintime) {
            this.last_logintime = last_logintime;
        }

        public String getRegister_device() {
            return register_device;
        }

        public void setRegister_device(String register_device) {
            this.register_device = register_device;
        }

        public String getRegister_type() {
            return register_type;
        }

        public void setRegister_type(String register_type) {
            this.register_type = register_type;
        }

        /**
         * Returned as the raw int; no meaning is applied to its value here.
         */
        public int getPremium() {
            return premium;
        }

        public void setPremium(int premium) {
            this.premium = premium;
        }

        public int getVip_id() {
            return vip_id;
        }

        public void setVip_id(int vip_id) {
            this.vip_id = vip_id;
        }

        public int getPremium_expire() {
            return premium_expire;
        }

        public void setPremium_expire(int premium_expire) {
            this.premium_expire = premium_expire;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns whatever object was set; no cast or conversion is done.
         */
        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        /**
         * Raw int; this class does not filter or hide a record by it.
         */
        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getBindmobile() {
            return bindmobile;
        }

        public void setBindmobile(String bindmobile) {
            this.bindmobile = bindmobile;
        }

        public int getBindwechat() {
            return bindwechat;
        }

        public void setBindwechat(int bindwechat) {
            this.bindwechat = bindwechat;
        }

        public String getMp_openid() {
            return mp_openid;
        }

        public void setMp_openid(String mp_openid) {
            this.mp_openid = mp_openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getMini_token() {
            return mini_token;
        }

        public void setMini_token(String mini_token) {
            this.mini_token = mini_token;
        }

        public int getGroup_uid() {
            return group_uid;
        }

        public void setGroup_uid(int group_uid) {
            this.group_uid = group_uid;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCar_face_img() {
            return car_face_img;
        }

        public void setCar_face_img(String car_face_img) {
            this.car_face_img = car_face_img;
        }

        public String getCar_reverse_img() {
            return car_reverse_img;
        }

        public void setCar_reverse_img(String car_reverse_img) {
            this.car_reverse_img = car_reverse_img;
        }

        public String getWallet_refuel() {
            return wallet_refuel;
        }

        public void setWallet_refuel(String wallet_refuel) {
            this.wallet_refuel = wallet_refuel;
        }

        public String getWallet_beauty() {
            return wallet_beauty;
        }

        public void setWallet_beauty(String wallet_beauty) {
            this.wallet_beauty = wallet_beauty;
        }

        public String getWallet_oil() {
            return wallet_oil;
        }

        public void setWallet_oil(String wallet_oil) {
            this.wallet_oil = wallet_oil;
        }

        /**
         * Returns the stored total; changing wallet_refuel, wallet_beauty or wallet_oil does not
         * update it.
         */
        public String getWallet_total() {
            return wallet_total;
        }

        public void setWallet_total(String wallet_total) {
            this.wallet_total = wallet_total;
        }
    }
}
