/*
 * Holds a list of orders in a shorter form than the full detail. Each row keeps ids, amounts,
 * state and switches, with the cabinet, clean order and shop parts cut down to fewer fields. The
 * nested classes repeat the names of DinsInfoBean's but are distinct types, so rows cannot stand
 * in for detail parts without copying. Only getters exist, so values arrive by reflection, and the
 * list is null, not empty, when nothing fills it.
 */
package com.belsatec.user.model;

import java.util.List;

public class DinsListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One order row. It lacks the coupon name, pay way, remark and the two user codes that the
     * detail form has.
     */
    public static class ListBean {

        private CabinetInfoBean cabinet_info;
        private CleanOrderBean clean_order;
        private String coupon_amount;
        private String created_at;
        private String desc;
        private List<ExtraOrderBean> extra_order;
        private String id;
        /**
         * The ints not_key and state read 0 when their keys are absent.
         */
        private int not_key;
        private String order_amount;
        private String order_sn;
        private String order_type;
        private String pay_amount;
        private String real_price;
        private ServiceStateFmBean service_state_fm;
        private int state;
        private SubOrderBean sub_order;

        public CabinetInfoBean getCabinet_info() {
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

        public List<ExtraOrderBean> getExtra_order() {
            return extra_order;
        }

        public String getId() {
            return id;
        }

        public int getNot_key() {
            return not_key;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getReal_price() {
            return real_price;
        }

        public ServiceStateFmBean getService_state_fm() {
            return service_state_fm;
        }

        public int getState() {
            return state;
        }

        public SubOrderBean getSub_order() {
            return sub_order;
        }

        /**
         * Only the cabinet's pick code; no address is kept in the list form.
         */
        public static class CabinetInfoBean {

            private String user_pickcode;

            public String getUser_pickcode() {
                return user_pickcode;
            }
        }

        public static class CleanOrderBean {

            private String id;
            private String project_name;
            private String project_price;
            private ShopBean shop;

            public String getId() {
                return id;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getProject_price() {
                return project_price;
            }

            public ShopBean getShop() {
                return shop;
            }

            /**
             * Here the shop has only an id and a name, with no address, phone or coordinates,
             * unlike the detail form.
             */
            public static class ShopBean {

                private String id;
                private String shop_name;

                public String getId() {
                    return id;
                }

                public String getShop_name() {
                    return shop_name;
                }
            }
        }

        /**
         * One extra charge line: title and price as text.
         */
        public static class ExtraOrderBean {

            private String price;
            private String title;

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * The same switches as the detail form minus show_pickcode and show_savecode.
         */
        public static class ServiceStateFmBean {

            private int can_cancel;
            private int can_comment;
            private int can_pay;
            private int can_release;
            private int can_report;
            private String state_desc;

            public int getCan_cancel() {
                return can_cancel;
            }

            public int getCan_comment() {
                return can_comment;
            }

            public int getCan_pay() {
                return can_pay;
            }

            public int getCan_release() {
                return can_release;
            }

            public int getCan_report() {
                return can_report;
            }

            public String getState_desc() {
                return state_desc;
            }
        }

        /**
         * A linked order with its description and amount as text.
         */
        public static class SubOrderBean {

            private String desc;
            private String order_amount;

            public String getDesc() {
                return desc;
            }

            public String getOrder_amount() {
                return order_amount;
            }
        }
    }
}
