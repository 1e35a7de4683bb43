/*
 * Maps one trade's detail reply: resp_code and resp_message report the outcome, and data holds the
 * trade. DataBean is Serializable, so the whole trade can go into an Intent extra and be rebuilt
 * on the next screen. Its fields have no setters, so their values come only from the reply,
 * matched by field name; renaming a field loses its value. Train and Estate are not fields here.
 * They describe what templateData holds for templates 2 and 3, and must be read from it
 * separately.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;

/**
 * Detail of one trade.
 */
public class RecordDetailEntity {

    /**
     * Kept as text, so a check against a code compares strings, not numbers.
     */
    private String resp_code;
    private String resp_message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    /**
     * The trade; it travels in an Intent to the refund screen.
     */
    public static class DataBean implements Serializable {

        /**
         * Serializable requires every field's type to be serializable too. All of them are String
         * or int, so any field added here must keep that.
         */
        private String order_id;
        private String ori_order_id;
        private String shop_name;
        private String sn;
        private String product_category;
        private String order_status;
        /**
         * The amount fields from here to refundQuota are text as sent. They keep the reply's
         * formatting and must be parsed before any arithmetic or comparison.
         */
        private String order_fee;
        private String extendFee;
        private String order_amount;
        private String order_actual_amount;
        private String refundQuota;
        /**
         * refund_flag, is_freeze_first and invoiceSwitch are ints, so a key missing from the reply
         * leaves them at 0, not null, and a check on them can't tell missing from 0.
         */
        private int refund_flag;
        private String device_name;
        private String device_mode;
        private int is_freeze_first;
        private String remark;
        private String settle_type;
        private int invoiceSwitch;
        /**
         * Text as sent; no date object is built from it here.
         */
        private String trade_time;
        private String trade_type;
        private String trade_type_name;
        private String gateway_order_no;
        private String top_gateway_order_no;
        private String operater_no;
        private String goods_description;
        private String coupon_id;
        private String base_orderamt;
        private String coupon_fee;
        /**
         * templateId tells which nested shape templateData follows, 2 for Train and 3 for Estate
         * by the notes on those classes. templateData stays a raw string here; reading it as Train
         * or Estate is left to the caller.
         */
        private String templateId;
        private String templateData;
        /**
         * Kept as one raw string; nothing here splits it into parts.
         */
        private String custPaymentData;

        public String getBase_orderamt() {
            return base_orderamt;
        }

        public String getCoupon_fee() {
            return coupon_fee;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCustPaymentData() {
            return custPaymentData;
        }

        public String getDevice_mode() {
            return device_mode;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getExtendFee() {
            return extendFee;
        }

        public String getGateway_order_no() {
            return gateway_order_no;
        }

        public String getGoods_description() {
            return goods_description;
        }

        public int getInvoiceSwitch() {
            return invoiceSwitch;
        }

        public int getIs_freeze_first() {
            return is_freeze_first;
        }

        public String getOperater_no() {
            return operater_no;
        }

        public String getOrder_actual_amount() {
            return order_actual_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_fee() {
            return order_fee;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOri_order_id() {
            return ori_order_id;
        }

        public String getProduct_category() {
            return product_category;
        }

        public String getRefundQuota() {
            return refundQuota;
        }

        public int getRefund_flag() {
            return refund_flag;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettle_type() {
            return settle_type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSn() {
            return sn;
        }

        public String getTemplateData() {
            return templateData;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getTop_gateway_order_no() {
            return top_gateway_order_no;
        }

        public String getTrade_time() {
            return trade_time;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public String getTrade_type_name() {
            return trade_type_name;
        }

        /**
         * templateData of template 2 (training).
         */
        public static class Train {

            /**
             * These names must match the keys inside templateData. The class has no setters, so it
             * is filled only from that text.
             */
            private String stuName;
            private String parName;
            private String phone;
            private String course;

            public String getCourse() {
                return course;
            }

            public String getParName() {
                return parName;
            }

            public String getPhone() {
                return phone;
            }

            public String getStuName() {
                return stuName;
            }
        }

        /**
         * templateData of template 3 (residential estate).
         */
        public static class Estate {

            /**
             * Like Train, it is read only through getters. It is not Serializable, so it can't be
             * put into an Intent extra on its own.
             */
            private String name;
            private String floor;
            private String unit;
            private String room;
            private String phone;
            private String type;

            public String getFloor() {
                return floor;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getRoom() {
                return room;
            }

            public String getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
