/*
 * Models a titled list of VipBean entries. Each entry holds display strings and a nested
 * VipInfoBean that carries an id. All three levels are read through getters only, so every value
 * has to be filled from outside these classes.
 */
package com.belsatec.user.model;

import java.util.List;

public class NetHomeBaosModel {

    private String title;
    private List<VipBean> vip;

    public String getTitle() {
        return title;
    }

    public List<VipBean> getVip() {
        return vip;
    }

    public static class VipBean {

        private String desc;
        private String img;
        private String info;
        private String price;
        private String tag;
        /**
         * Can be null, so reaching the id means checking getVipInfo() before calling getId().
         */
        private VipInfoBean vipInfo;

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getInfo() {
            return info;
        }

        public String getPrice() {
            return price;
        }

        public String getTag() {
            return tag;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public static class VipInfoBean {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
