/*
 * Holds two nested value objects side by side: a UserBean with account fields and a TotalBean with
 * per-category figures, each reached through the outer object's getter and setter. No method here
 * computes, validates or copies anything. Every setter stores the given reference as-is and every
 * getter hands the same reference back, so a caller that changes a returned nested bean changes
 * what later readers of this object see. Both references stay null until their setters run, so
 * readers must null-check getUser() and getTotal() before reading further. Field and accessor
 * names use a snake_case scheme that any mapping by name has to match exactly.
 */
package com.belsatec.user.model;

public class QuanMineBean {

    /**
     * Null until setUser is called; the outer bean never creates a UserBean on its own.
     */
    private UserBean user;
    /**
     * Null until setTotal is called, and set independently of user, so either one may be present
     * without the other.
     */
    private TotalBean total;

    /**
     * Returns the stored reference rather than a copy, so edits made through it show up in this
     * object.
     */
    public UserBean getUser() {
        return user;
    }

    /**
     * Accepts null without any check, which simply clears the user.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Returns the same TotalBean reference that was set; callers reading several counters should
     * fetch it once and null-check it.
     */
    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * Keeps every figure as a String rather than a number, so a value like "12" must be parsed
     * before comparing or adding, and a field that was never set reads back as null rather than 0.
     * As a static nested class, it can be created without any QuanMineBean instance.
     */
    public static class TotalBean {

        /**
         * Like the other figures in this class, it has no range or format check, and any text,
         * including an empty string, is stored unchanged.
         */
        private String like;
        private String collect;
        private String share;
        private String comment;
        //未读消息
        private String unreadMsg;
        private String moment;
        //文章
        private String article;
        //问题
        private String question;
        //回答
        private String answer;
        /**
         * Renaming this field means renaming getMy_collect and setMy_collect too, or the three no
         * longer line up by name.
         */
        private String my_collect;

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Returns null, not "0", when nothing has been set, so check for null before parsing the
         * count for display.
         */
        public String getUnreadMsg() {
            return unreadMsg;
        }

        public void setUnreadMsg(String unreadMsg) {
            this.unreadMsg = unreadMsg;
        }

        public String getMoment() {
            return moment;
        }

        public void setMoment(String moment) {
            this.moment = moment;
        }

        public String getArticle() {
            return article;
        }

        public void setArticle(String article) {
            this.article = article;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getMy_collect() {
            return my_collect;
        }

        public void setMy_collect(String my_collect) {
            this.my_collect = my_collect;
        }
    }

    /**
     * Mixes String and int fields. The int ones, such as premium, vip_id, status and is_del, read
     * back as 0 when never set, so an unset value cannot be told apart from a real 0. The String
     * ones read back as null. Fields such as wallet, created_at and lat are kept as text with no
     * parsing or checking.
     */
    public static class UserBean {

        private String id;
        private String nickname;
        private String mobile;
        /**
         * Held as text, so parse values before any arithmetic: "10.50" plus "2.25" gives 12.75
         * only after conversion, while joining the strings would yield "10.502.25".
         */
        private String wallet;
        private String last_logintime;
        private String register_device;
        private String register_type;
        /**
         * premium, vip_id and premium_expire are plain ints with no link enforced between them, so
         * setting one never changes the others.
         */
        private int premium;
        private int vip_id;
        /**
         * As an int it holds at most 2147483647; a larger value would have to be narrowed before
         * setPremium_expire could accept it.
         */
        private int premium_expire;
        private int status;
        private String avatar;
        private String created_at;
        private String updated_at;
        /**
         * Typed as Object, so callers must check its runtime type before casting; it is null until
         * set.
         */
        private Object deleted_at;
        /**
         * is_del and the other int flags carry no meaning enforced here, and any int, including a
         * negative one, is accepted.
         */
        private int is_del;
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
        /**
         * The four wallet_* fields are separate strings. wallet_total is not computed from the
         * others, so it keeps whatever was last set even after they change.
         */
        private String wallet_refuel;
        private String wallet_beauty;
        private String wallet_oil;
        private String wallet_total;
        private int pid;
        private String invite_type;
        /**
         * pending_amount, withdrawing_amount and withdraw_amount are independent text values, and
         * nothing here moves a sum from one to another.
         */
        private String pending_amount;
        private String withdrawing_amount;
        private String withdraw_amount;
        private int user_role;
        /**
         * lng and lat are stored as text, so a caller must parse them, for example "116.40" to
         * 116.40, before using them as numbers; an unset value is null.
         */
        private String lng;
        private String lat;
        private String address;
        /**
         * followed and follow are Strings while is_follow is an int, and this class does not keep
         * the three in sync.
         */
        private String followed;
        private String follow;
        /**
         * violations and suspend are separate ints, so changing one does not change suspend or
         * suspend_at.
         */
        private int violations;
        private int suspend;
        private String suspend_at;
        private String sign;
        private int is_self;
        private int is_follow;
        private String nickname_fm;
        private String avatar_fm;

        /**
         * Returns 0 if setIs_self was never called, because that is the int default, not an error
         * value.
         */
        public int getIs_self() {
            return is_self;
        }

        public void setIs_self(int is_self) {
            this.is_self = is_self;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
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

        /**
         * Returns whatever object was stored, possibly null; its concrete type is not fixed by
         * this class.
         */
        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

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
         * Returns the stored text as-is, not a sum of wallet_refuel, wallet_beauty and wallet_oil.
         */
        public String getWallet_total() {
            return wallet_total;
        }

        public void setWallet_total(String wallet_total) {
            this.wallet_total = wallet_total;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getInvite_type() {
            return invite_type;
        }

        public void setInvite_type(String invite_type) {
            this.invite_type = invite_type;
        }

        public String getPending_amount() {
            return pending_amount;
        }

        public void setPending_amount(String pending_amount) {
            this.pending_amount = pending_amount;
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

        public int getUser_role() {
            return user_role;
        }

        public void setUser_role(int user_role) {
            this.user_role = user_role;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFollowed() {
            return followed;
        }

        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public int getViolations() {
            return violations;
        }

        public void setViolations(int violations) {
            this.violations = violations;
        }

        public int getSuspend() {
            return suspend;
        }

        public void setSuspend(int suspend) {
            this.suspend = suspend;
        }

        public String getSuspend_at() {
            return suspend_at;
        }

        public void setSuspend_at(String suspend_at) {
            this.suspend_at = suspend_at;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getNickname_fm() {
            return nickname_fm;
        }

        public void setNickname_fm(String nickname_fm) {
            this.nickname_fm = nickname_fm;
        }

        public String getAvatar_fm() {
            return avatar_fm;
        }

        public void setAvatar_fm(String avatar_fm) {
            this.avatar_fm = avatar_fm;
        }
    }
}
