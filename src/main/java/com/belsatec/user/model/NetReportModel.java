/*
 * Combines a CarTypeBean holding a device id and a type id, a mark string, and an OrderBean
 * holding a plate number. Each nested object is read through its own getter and can be null.
 */
package com.belsatec.user.model;

public class NetReportModel {

    private CarTypeBean car_type;
    private String mark;
    private OrderBean order;

    public CarTypeBean getCar_type() {
        return car_type;
    }

    public String getMark() {
        return mark;
    }

    public OrderBean getOrder() {
        return order;
    }

    public static class CarTypeBean {

        private String obd_device_id;
        private String type_id;

        public String getObd_device_id() {
            return obd_device_id;
        }

        public String getType_id() {
            return type_id;
        }
    }

    /**
     * A different class from NetJFCreateOrderModel.OrderBean, even though the simple name is the
     * same.
     */
    public static class OrderBean {

        private String plate_number;

        public String getPlate_number() {
            return plate_number;
        }
    }
}
