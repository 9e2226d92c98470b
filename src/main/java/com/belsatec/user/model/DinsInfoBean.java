/*
 * Holds one order's full detail: amounts, codes and state, plus nested parts for the cabinet, a
 * clean order with its car and shop, extra charges, a sub order and a set of int switches. Every
 * class has only getters, so values arrive only by reflection, such as a JSON mapper's, and stay
 * read-only. Money values are strings and must be parsed before any sum. The nested classes share
 * names with those in DinsListBean.ListBean but are separate types with more fields, so a list
 * part cannot be passed where a detail part is expected without copying.
 */
package com.belsatec.user.model;

import java.util.List;

public class DinsInfoBean {

    private CabinetInfoBean cabinet_info;
    private CleanOrderBean clean_order;
    private String coupon_amount;
    private String coupon_name;
    private String created_at;
    private String desc;
    /**
     * Left null, not empty, when nothing fills it, so check before iterating.
     */
    private List<ExtraOrderBean> extra_order;
    private String id;
    /**
     * An int like state, so it reads 0 rather than null when its key is absent.
     */
    private int not_key;
    private String order_amount;
    private String order_sn;
    private String order_type;
    private String pay_amount;
    private String pay_way;
    private String real_price;
    private String remark;
    private ServiceStateFmBean service_state_fm;
    /**
     * Reads 0 when unset, which cannot be told apart from a sent 0.
     */
    private int state;
    private SubOrderBean sub_order;
    /**
     * A user_pickcode also exists in CabinetInfoBean; the two are filled separately and nothing
     * here keeps them equal.
     */
    private String user_pickcode;
    private String user_savecode;

    public CabinetInfoBean getCabinet_info() {
        return cabinet_info;
    }

    public CleanOrderBean getClean_order() {
        return clean_order;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_name() {
        return coupon_name;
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

    public String getPay_way() {
        return pay_way;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getRemark() {
        return remark;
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

    public String getUser_pickcode() {
        return user_pickcode;
    }

    public String getUser_savecode() {
        return user_savecode;
    }

    /**
     * Where the order's cabinet is: two address strings and its own pick code.
     */
    public static class CabinetInfoBean {

        private String addr;
        private String address;
        private String user_pickcode;

        public String getAddr() {
            return addr;
        }

        public String getAddress() {
            return address;
        }

        public String getUser_pickcode() {
            return user_pickcode;
        }
    }

    /**
     * The service part of the order: project name and price, contact mobile, key and parking
     * spaces, the user code, the car and the shop.
     */
    public static class CleanOrderBean {

        private CarBrandBean car_brand_info;
        private String id;
        private String key_space;
        private String mobile;
        private String parking_space;
        private String project_name;
        private String project_price;
        private ShopBean shop;
        private String user_code;

        public CarBrandBean getCar_brand_info() {
            return car_brand_info;
        }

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

        public String getProject_name() {
            return project_name;
        }

        public String getProject_price() {
            return project_price;
        }

        public ShopBean getShop() {
            return shop;
        }

        public String getUser_code() {
            return user_code;
        }

        /**
         * The car of a clean order. Its BrandBean has the same fields as CarsListModel.BrandBean
         * but is a different type, so values must be copied, not passed, between them.
         */
        public static class CarBrandBean {

            private BrandBean brand;
            private String car_number;
            private String type_id;

            public BrandBean getBrand() {
                return brand;
            }

            public String getCar_number() {
                return car_number;
            }

            public String getType_id() {
                return type_id;
            }

            public static class BrandBean {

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

        /**
         * Latitude and longitude are strings and must be parsed before any numeric use.
         */
        public static class ShopBean {

            private String address;
            private String latitude;
            private String longitude;
            private String phone;
            private String shop_name;

            public String getAddress() {
                return address;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPhone() {
                return phone;
            }

            public String getShop_name() {
                return shop_name;
            }
        }
    }

    /**
     * One extra charge line: its title and its price as text.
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
     * The switches are ints, not booleans; each reads 0 when its key is absent, and what other
     * values mean is set by the sender.
     */
    public static class ServiceStateFmBean {

        private int can_cancel;
        private int can_comment;
        private int can_pay;
        private int can_release;
        private int can_report;
        private int show_pickcode;
        private int show_savecode;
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

    /**
     * A linked order with its own description and amount as text.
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
