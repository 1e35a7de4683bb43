/*
 * Holds one response for a single trade detail: a top-level resp_code and resp_message plus a
 * nested DataBean with the trade's own fields. Both classes are plain mutable holders with getters
 * and setters and no logic, so whatever code fills them decides which fields are present. Any
 * field never set stays null, or 0 for the one int field. Callers read getData() and then the
 * DataBean getters, and should check getData() for null first, since nothing in this class sets
 * it.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class OrginTradDetailEntity {

    /**
     * Kept as a String, so a caller comparing it against an expected code must use equals rather
     * than ==.
     */
    private String resp_code;
    private String resp_message;
    /**
     * Null until setData is called; the getter hands back this same object, so changes made
     * through it are seen by every holder of this entity.
     */
    private DataBean data;

    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance; it carries only the trade
     * fields and no response status.
     */
    public static class DataBean {

        private String device_mode;
        private String device_name;
        private String goods_description;
        /**
         * The spelling is kept as is; renaming the field would also rename getOperater_no and
         * setOperater_no, which callers use.
         */
        private String operater_no;
        /**
         * The three amount fields are Strings, so no parsing, rounding or arithmetic happens here;
         * a caller summing them must parse each one and handle null or non-numeric text itself.
         */
        private String order_actual_amount;
        private String order_amount;
        private String order_fee;
        /**
         * The only primitive field: if it is never set it reads 0, which cannot be told apart from
         * an explicit status of 0.
         */
        private int order_status;
        private String ori_order_id;
        private String product_category;
        private String refund_order_id;
        private String refund_time;
        private String shop_name;
        private String sn;
        private String trade_time;
        private String trade_type;
        private String trade_type_name;

        public String getDevice_mode() {
            return device_mode;
        }

        public void setDevice_mode(String device_mode) {
            this.device_mode = device_mode;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getGoods_description() {
            return goods_description;
        }

        public void setGoods_description(String goods_description) {
            this.goods_description = goods_description;
        }

        public String getOperater_no() {
            return operater_no;
        }

        public void setOperater_no(String operater_no) {
            this.operater_no = operater_no;
        }

        public String getOrder_actual_amount() {
            return order_actual_amount;
        }

        public void setOrder_actual_amount(String order_actual_amount) {
            this.order_actual_amount = order_actual_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_fee() {
            return order_fee;
        }

        public void setOrder_fee(String order_fee) {
            this.order_fee = order_fee;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getOri_order_id() {
            return ori_order_id;
        }

        public void setOri_order_id(String ori_order_id) {
            this.ori_order_id = ori_order_id;
        }

        public String getProduct_category() {
            return product_category;
        }

        public void setProduct_category(String product_category) {
            this.product_category = product_category;
        }

        public String getRefund_order_id() {
            return refund_order_id;
        }

        public void setRefund_order_id(String refund_order_id) {
            this.refund_order_id = refund_order_id;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getTrade_time() {
            return trade_time;
        }

        public void setTrade_time(String trade_time) {
            this.trade_time = trade_time;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }

        public String getTrade_type_name() {
            return trade_type_name;
        }

        public void setTrade_type_name(String trade_type_name) {
            this.trade_type_name = trade_type_name;
        }
    }
}
