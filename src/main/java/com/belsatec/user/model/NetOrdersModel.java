package com.belsatec.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describes a list of orders. Each DataBean is one order: amounts and state as strings, a
 * StateBean of int flags, a KeyBean in cabinet_info, a CleanOrderBean with its shop and project, a
 * list of FlowsBean steps, a SubOrderBean and a list of SubOrderDetail entries. MasterBean is
 * shared by FlowsBean and SubOrderDetail, so changing it affects both uses. Every class implements
 * Serializable, so a whole order graph can be serialized at once. setIs_show_more is the only
 * setter in the file.
 */
public class NetOrdersModel implements Serializable {

    /**
     * getData returns this same list, so sorting it or removing from it changes the model.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Declared at the outer level, not inside DataBean, so it is named
     * NetOrdersModel.CleanOrderBean.
     */
    public static class CleanOrderBean implements Serializable {

        private String id;
        private String key_space;
        private String mobile;
        private String parking_space;
        private String plate_number;
        private String project_id;
        /**
         * Primitive int, so it reads 0 when never set, which cannot be told apart from a stored 0.
         */
        private int receive_status;
        /**
         * Refers to NetOrdersModel.ShopBean, a sibling declared further down, not a class nested
         * here.
         */
        private ShopBean shop;
        private ShopProjectBean shop_project;
        private String user_code;

        public String getId() {
            return id;
        }

        public String getKey_space() {
            return key_space;
        }

        public String getMobile() {
            return mobile;
        }

        public String getParking_space() {
            return parking_space;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getProject_id() {
            return project_id;
        }

        public int getReceive_status() {
            return receive_status;
        }

        public ShopBean getShop() {
            return shop;
        }

        public ShopProjectBean getShop_project() {
            return shop_project;
        }

        public String getUser_code() {
            return user_code;
        }

        /**
         * Nested inside CleanOrderBean, so its full name is
         * NetOrdersModel.CleanOrderBean.ShopProjectBean.
         */
        public static class ShopProjectBean implements Serializable {

            private String walletable;

            public String getWalletable() {
                return walletable;
            }
        }
    }

    public static class DataBean implements Serializable {

        /**
         * Typed KeyBean while named cabinet_info. A name-matching parser such as Gson fills it by
         * the field name, so renaming it changes which key fills it.
         */
        private KeyBean cabinet_info;
        private CleanOrderBean clean_order;
        private String coupon_amount;
        private String created_at;
        private String desc;
        /**
         * Kept in stored order; nothing here sorts the steps.
         */
        private List<FlowsBean> flows;
        private String id;
        /**
         * A String here, while NetVipOrderModel declares its not_key as int, so the two cannot be
         * copied across without conversion.
         */
        private String not_key;
        private String order_amount;
        private String order_sn;
        private String pay_amount;
        /**
         * StateBean is nested in DataBean, so its full name is NetOrdersModel.DataBean.StateBean.
         */
        private StateBean service_state_fm;
        private String state;
        private List<SubOrderDetail> sub_extra_order;
        private SubOrderBean sub_order;
        private String user_savecode;
        /**
         * Starts false and can be flipped after loading without touching any other field.
         */
        private boolean is_show_more;

        public KeyBean getCabinet_info() {
            return cabinet_info;
        }

        public CleanOrderBean getClean_order() {
            return clean_order;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDesc() {
            return desc;
        }

        public List<FlowsBean> getFlows() {
            return flows;
        }

        public String getId() {
            return id;
        }

        public String getNot_key() {
            return not_key;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public StateBean getService_state_fm() {
            return service_state_fm;
        }

        public String getState() {
            return state;
        }

        public List<SubOrderDetail> getSub_extra_order() {
            return sub_extra_order;
        }

        public SubOrderBean getSub_order() {
            return sub_order;
        }

        public String getUser_savecode() {
            return user_savecode;
        }

        public boolean isIs_show_more() {
            return is_show_more;
        }

        /**
         * Changes only this instance, and the change is seen wherever the same DataBean is
         * referenced, including through getData's list.
         */
        public void setIs_show_more(boolean is_show_more) {
            this.is_show_more = is_show_more;
        }

        public static class StateBean implements Serializable {

            /**
             * The three int fields default to 0 until set, and this class gives their values no
             * meaning.
             */
            private int can_cancel;
            private int show_pickcode;
            private int show_savecode;
            private String state_desc;

            public int getCan_cancel() {
                return can_cancel;
            }

            public int getShow_pickcode() {
                return show_pickcode;
            }

            public int getShow_savecode() {
                return show_savecode;
            }

            public String getState_desc() {
                return state_desc;
            }
        }
    }

    /**
     * Element type of DataBean.flows; each step carries a created_at time, a step_desc and a
     * MasterBean.
     */
    public static class FlowsBean implements Serializable {

        private String created_at;
        private MasterBean master;
        private String step_desc;

        public String getCreated_at() {
            return created_at;
        }

        public MasterBean getMaster() {
            return master;
        }

        public String getStep_desc() {
            return step_desc;
        }
    }

    /**
     * Stored in DataBean.cabinet_info and holds an addr string and a user_pickcode string.
     */
    public static class KeyBean implements Serializable {

        private String addr;
        private String user_pickcode;

        public String getAddr() {
            return addr;
        }

        public String getUser_pickcode() {
            return user_pickcode;
        }
    }

    /**
     * Used by both FlowsBean.master and SubOrderDetail.master, so a field added here appears in
     * both.
     */
    public static class MasterBean implements Serializable {

        private String head_img;
        private String mobile;
        private String real_name;

        public String getHead_img() {
            return head_img;
        }

        public String getMobile() {
            return mobile;
        }

        public String getReal_name() {
            return real_name;
        }
    }

    /**
     * Referenced from CleanOrderBean.shop.
     */
    public static class ShopBean implements Serializable {

        private String shop_name;

        public String getShop_name() {
            return shop_name;
        }
    }

    /**
     * Type of DataBean's single sub_order. It is distinct from SubOrderDetail, which is the
     * element type of the sub_extra_order list.
     */
    public static class SubOrderBean implements Serializable {

        private String pay_amount;
        private String pay_way;

        public String getPay_amount() {
            return pay_amount;
        }

        public String getPay_way() {
            return pay_way;
        }
    }

    public static class SubOrderDetail implements Serializable {

        private MasterBean master;
        /**
         * num is a String, so numeric use requires parsing it and handling a failed parse.
         */
        private String num;
        private String pay_amount;
        private String title;

        public MasterBean getMaster() {
            return master;
        }

        public String getNum() {
            return num;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getTitle() {
            return title;
        }
    }
}
