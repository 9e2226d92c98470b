/*
 * Profile data: avatar, counts, nickname and wallet strings, plus a list of UserCarBean and a
 * VipBean. Each car's details sit one level deeper in BrandBean, so a car's brand is read as
 * getUser_car().get(i).getBrand().getBrand(). All classes are Serializable, so the profile can be
 * serialized whole.
 */
package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

public class NetUserInfoModel implements Serializable {

    private String avatar;
    private String coupons_count;
    private String integral;
    private String mobile;
    private String nickname;
    private String sign;
    /**
     * Returned as the same list, so index access needs a null and size check first; an empty list
     * has no car entry to read.
     */
    private List<UserCarBean> user_car;
    private VipBean vip;
    private String wallet;

    public String getAvatar() {
        return avatar;
    }

    public String getCoupons_count() {
        return coupons_count;
    }

    public String getIntegral() {
        return integral;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public List<UserCarBean> getUser_car() {
        return user_car;
    }

    public VipBean getVip() {
        return vip;
    }

    public String getWallet() {
        return wallet;
    }

    public static class UserCarBean implements Serializable {

        private BrandBean brand;

        public BrandBean getBrand() {
            return brand;
        }

        public static class BrandBean implements Serializable {

            private String brand;
            private String logo;
            private String model;

            public String getBrand() {
                return brand;
            }

            public String getLogo() {
                return logo;
            }

            public String getModel() {
                return model;
            }
        }
    }

    public static class VipBean implements Serializable {

        private String id;

        public String getId() {
            return id;
        }
    }
}
