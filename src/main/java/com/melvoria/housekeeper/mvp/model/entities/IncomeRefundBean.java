/*
 * Holds a response code and message around a data block with a total count and a list of order
 * records. Each record is a flat set of underscore-named fields covering order identifiers and
 * amounts, card details, merchant, shop and device codes, status flags, and system date and time
 * parts. Every accessor is a plain pass-through with no parsing or checks, so strings keep
 * whatever format they arrived in and numbers keep their declared types. Unset strings and the
 * list read as null, unset ints as 0, and the double as 0.0.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class IncomeRefundBean {

    /**
     * Null until setData runs; getData returns that same instance, so callers must check it before
     * reading the list or count.
     */
    private DataBean data;
    private String resp_code;
    private String resp_message;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public static class DataBean {

        /**
         * totalCount and dataList are set separately and nothing here relates them, so the count
         * can differ from dataList.size(). dataList is returned without copying, so changes made
         * to it show through this bean.
         */
        private int totalCount;
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Accessors keep the underscores of the field they serve; for example, order_id is read by
         * getOrder_id and written by setOrder_id. All getters come first, followed by all setters.
         */
        public static class DataListBean {

            /**
             * Flag and status fields (pay_type, is_freeze_first, is_freeze, order_status,
             * is_direct, df_status) are ints. An unset one reads 0, which cannot be told apart
             * from a 0 that was actually set.
             */
            private int pay_type;
            private int is_freeze_first;
            /**
             * order_id, gateway_order_no, top_gateway_order_no, merchant_order_id, reference_no
             * and ch_tracking_no are separate string identifiers; nothing in this class links them
             * or checks them against each other.
             */
            private String order_id;
            private int is_freeze;
            /**
             * mercode and merchant_no are two distinct fields, and neither is ever copied into the
             * other here.
             */
            private String mercode;
            private String merchant_no;
            private String termcode;
            /**
             * sys_day, sys_month, sys_time and sys_trade_time are strings in whatever format was
             * set, while sys_hours is an int. Nothing derives one time part from another.
             */
            private String sys_day;
            /**
             * freeze_amt is a string, order_amount a double, and order_actual_amount and order_fee
             * are ints. Amounts here therefore use three types and must be converted before they
             * are combined, and the int fields hold no fractional part.
             */
            private String freeze_amt;
            private int order_status;
            private String ch_tracking_no;
            private double order_amount;
            private int sys_hours;
            private int order_actual_amount;
            private String card_type;
            private int order_fee;
            private String card_no;
            /**
             * order_rate is a string, so any rate arithmetic needs the caller to parse it first.
             */
            private String order_rate;
            private String gateway_order_no;
            private String sys_time;
            private String merchant_organization;
            private String goods_description;
            private String sys_month;
            private int is_direct;
            /**
             * trade_type, trade_category, product_category, settle_type and card_type are strings
             * kept as set, with no list of allowed values enforced.
             */
            private String trade_type;
            private int df_status;
            private String merchant_order_id;
            private String reply_code;
            private String reference_no;
            private String sys_trade_time;
            private String product_category;
            private String auth_no;
            private String operater_no;
            private String settle_type;
            private String top_gateway_order_no;
            private String device_no;
            private String shop_code;
            private String shop_name;
            private String trade_category;

            public String getAuth_no() {
                return auth_no;
            }

            public String getCard_no() {
                return card_no;
            }

            public String getCard_type() {
                return card_type;
            }

            public String getCh_tracking_no() {
                return ch_tracking_no;
            }

            public String getDevice_no() {
                return device_no;
            }

            public int getDf_status() {
                return df_status;
            }

            public String getFreeze_amt() {
                return freeze_amt;
            }

            public String getGateway_order_no() {
                return gateway_order_no;
            }

            public String getGoods_description() {
                return goods_description;
            }

            public int getIs_direct() {
                return is_direct;
            }

            public int getIs_freeze() {
                return is_freeze;
            }

            public int getIs_freeze_first() {
                return is_freeze_first;
            }

            public String getMerchant_no() {
                return merchant_no;
            }

            public String getMerchant_order_id() {
                return merchant_order_id;
            }

            public String getMerchant_organization() {
                return merchant_organization;
            }

            public String getMercode() {
                return mercode;
            }

            public String getOperater_no() {
                return operater_no;
            }

            public int getOrder_actual_amount() {
                return order_actual_amount;
            }

            /**
             * Returns the double as stored, so an order_amount of 10.5 comes back as 10.5. By
             * contrast, getOrder_actual_amount, being int-typed, can only ever return whole values
             * such as 10.
             */
            public double getOrder_amount() {
                return order_amount;
            }

            public int getOrder_fee() {
                return order_fee;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_rate() {
                return order_rate;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getPay_type() {
                return pay_type;
            }

            public String getProduct_category() {
                return product_category;
            }

            public String getReference_no() {
                return reference_no;
            }

            public String getReply_code() {
                return reply_code;
            }

            public String getSettle_type() {
                return settle_type;
            }

            public String getShop_code() {
                return shop_code;
            }

            public String getSys_day() {
                return sys_day;
            }

            public int getSys_hours() {
                return sys_hours;
            }

            public String getSys_month() {
                return sys_month;
            }

            public String getSys_time() {
                return sys_time;
            }

            public String getTermcode() {
                return termcode;
            }

            public String getTop_gateway_order_no() {
                return top_gateway_order_no;
            }

            public String getTrade_category() {
                return trade_category;
            }

            public String getTrade_type() {
                return trade_type;
            }

            public void setAuth_no(String auth_no) {
                this.auth_no = auth_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }

            public void setCard_type(String card_type) {
                this.card_type = card_type;
            }

            public void setCh_tracking_no(String ch_tracking_no) {
                this.ch_tracking_no = ch_tracking_no;
            }

            public void setDevice_no(String device_no) {
                this.device_no = device_no;
            }

            public void setDf_status(int df_status) {
                this.df_status = df_status;
            }

            public void setFreeze_amt(String freeze_amt) {
                this.freeze_amt = freeze_amt;
            }

            public void setGateway_order_no(String gateway_order_no) {
                this.gateway_order_no = gateway_order_no;
            }

            public void setGoods_description(String goods_description) {
                this.goods_description = goods_description;
            }

            public void setIs_direct(int is_direct) {
                this.is_direct = is_direct;
            }

            public void setIs_freeze(int is_freeze) {
                this.is_freeze = is_freeze;
            }

            public void setIs_freeze_first(int is_freeze_first) {
                this.is_freeze_first = is_freeze_first;
            }

            public void setMerchant_no(String merchant_no) {
                this.merchant_no = merchant_no;
            }

            public void setMerchant_order_id(String merchant_order_id) {
                this.merchant_order_id = merchant_order_id;
            }

            public void setMerchant_organization(String merchant_organization) {
                this.merchant_organization = merchant_organization;
            }

            public void setMercode(String mercode) {
                this.mercode = mercode;
            }

            public void setOperater_no(String operater_no) {
                this.operater_no = operater_no;
            }

            /**
             * setOrder_actual_amount and setOrder_fee take ints, so a caller holding a fractional
             * amount must round or truncate it before calling.
             */
            public void setOrder_actual_amount(int order_actual_amount) {
                this.order_actual_amount = order_actual_amount;
            }

            public void setOrder_amount(double order_amount) {
                this.order_amount = order_amount;
            }

            public void setOrder_fee(int order_fee) {
                this.order_fee = order_fee;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_rate(String order_rate) {
                this.order_rate = order_rate;
            }

            /**
             * Any int is stored as the status; no status values are checked here.
             */
            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public void setProduct_category(String product_category) {
                this.product_category = product_category;
            }

            public void setReference_no(String reference_no) {
                this.reference_no = reference_no;
            }

            public void setReply_code(String reply_code) {
                this.reply_code = reply_code;
            }

            public void setSettle_type(String settle_type) {
                this.settle_type = settle_type;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public void setSys_day(String sys_day) {
                this.sys_day = sys_day;
            }

            /**
             * Takes an int with no range check, so any value is stored as given.
             */
            public void setSys_hours(int sys_hours) {
                this.sys_hours = sys_hours;
            }

            public void setSys_month(String sys_month) {
                this.sys_month = sys_month;
            }

            public void setSys_time(String sys_time) {
                this.sys_time = sys_time;
            }

            public void setTermcode(String termcode) {
                this.termcode = termcode;
            }

            public void setTop_gateway_order_no(String top_gateway_order_no) {
                this.top_gateway_order_no = top_gateway_order_no;
            }

            public void setTrade_category(String trade_category) {
                this.trade_category = trade_category;
            }

            public void setTrade_type(String trade_type) {
                this.trade_type = trade_type;
            }
        }
    }
}
