/*
 * Models a response envelope: resp_code and resp_message sit beside a data object whose totals are
 * strings and whose dataList holds one row per entry. Field names mirror snake_case payload keys
 * and carry no naming annotations, so a binder that maps by field name depends on them staying
 * exactly as written. Every field starts null or zero, and nothing here validates or derives
 * values. Callers must therefore handle absent data, a null list, and rows whose Object-typed
 * fields may hold any JSON shape.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.util.List;

public class CollectAnalyzeBean {

    /**
     * Stays null unless it is set or present in the payload, so check it before reaching into
     * DataBean.
     */
    private DataBean data;
    /**
     * The status code is kept as a string, so compare it with equals rather than numerically.
     */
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

    /**
     * Aggregated totals plus the row list; the three totals are strings while the row amounts are
     * doubles, so summing rows to compare against a total needs a parse first.
     */
    public static class DataBean {

        /**
         * Null, not empty, when absent; iterate it only after a null check.
         */
        private List<DataListBean> dataList;
        /**
         * Kept as text, so a value such as "12.50" must be parsed to a number before any
         * arithmetic.
         */
        private String totalOrderActualAmount;
        private String totalOrderAmount;
        private String totalOrderFee;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public String getTotalOrderActualAmount() {
            return totalOrderActualAmount;
        }

        public String getTotalOrderAmount() {
            return totalOrderAmount;
        }

        public String getTotalOrderFee() {
            return totalOrderFee;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setTotalOrderActualAmount(String totalOrderActualAmount) {
            this.totalOrderActualAmount = totalOrderActualAmount;
        }

        public void setTotalOrderAmount(String totalOrderAmount) {
            this.totalOrderAmount = totalOrderAmount;
        }

        public void setTotalOrderFee(String totalOrderFee) {
            this.totalOrderFee = totalOrderFee;
        }

        /**
         * One row: only the three order amount fields are double and sys_month is String; the rest
         * are Object, so they take whatever type the binder produces.
         */
        public static class DataListBean {

            /**
             * Object-typed fields carry no declared type; under Gson's default handling a JSON
             * number lands as Double and a string as String, so check the runtime type before
             * casting.
             */
            private Object device_no;
            private Object id;
            private Object merchant_no;
            private Object mini_url;
            /**
             * A primitive double: an absent key leaves 0.0, so a missing amount cannot be told
             * apart from a real zero.
             */
            private double order_actual_amount;
            private double order_amount;
            /**
             * Object although it holds a count, so it is null when absent and needs a type check
             * before numeric use.
             */
            private Object order_count;
            private double order_fee;
            private Object product_category;
            private Object settle_type;
            private Object shop_code;
            /**
             * sys_day is Object while sys_month below is String, so the two date parts have to be
             * read differently.
             */
            private Object sys_day;
            private String sys_month;
            /**
             * total_amount, total_count and total_fee are Object here, unlike the String totals in
             * DataBean, so they cannot be used in place of each other without conversion.
             */
            private Object total_amount;
            private Object total_count;
            private Object total_fee;
            private Object trade_category;
            private Object trade_type;
            private Object trade_type_name;
            private Object zf_flag;

            public Object getDevice_no() {
                return device_no;
            }

            public Object getId() {
                return id;
            }

            public Object getMerchant_no() {
                return merchant_no;
            }

            public Object getMini_url() {
                return mini_url;
            }

            /**
             * Returns the raw double; format or round it before display, since binary doubles can
             * show sums like 0.1 + 0.2 = 0.30000000000000004.
             */
            public double getOrder_actual_amount() {
                return order_actual_amount;
            }

            public double getOrder_amount() {
                return order_amount;
            }

            /**
             * May return null, or a boxed number whose concrete class depends on the binder.
             */
            public Object getOrder_count() {
                return order_count;
            }

            public double getOrder_fee() {
                return order_fee;
            }

            public Object getProduct_category() {
                return product_category;
            }

            public Object getSettle_type() {
                return settle_type;
            }

            public Object getShop_code() {
                return shop_code;
            }

            public Object getSys_day() {
                return sys_day;
            }

            public String getSys_month() {
                return sys_month;
            }

            public Object getTotal_amount() {
                return total_amount;
            }

            public Object getTotal_count() {
                return total_count;
            }

            public Object getTotal_fee() {
                return total_fee;
            }

            public Object getTrade_category() {
                return trade_category;
            }

            public Object getTrade_type() {
                return trade_type;
            }

            public Object getTrade_type_name() {
                return trade_type_name;
            }

            public Object getZf_flag() {
                return zf_flag;
            }

            public void setDevice_no(Object device_no) {
                this.device_no = device_no;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setMerchant_no(Object merchant_no) {
                this.merchant_no = merchant_no;
            }

            public void setMini_url(Object mini_url) {
                this.mini_url = mini_url;
            }

            public void setOrder_actual_amount(double order_actual_amount) {
                this.order_actual_amount = order_actual_amount;
            }

            public void setOrder_amount(double order_amount) {
                this.order_amount = order_amount;
            }

            public void setOrder_count(Object order_count) {
                this.order_count = order_count;
            }

            public void setOrder_fee(double order_fee) {
                this.order_fee = order_fee;
            }

            public void setProduct_category(Object product_category) {
                this.product_category = product_category;
            }

            public void setSettle_type(Object settle_type) {
                this.settle_type = settle_type;
            }

            public void setShop_code(Object shop_code) {
                this.shop_code = shop_code;
            }

            public void setSys_day(Object sys_day) {
                this.sys_day = sys_day;
            }

            public void setSys_month(String sys_month) {
                this.sys_month = sys_month;
            }

            public void setTotal_amount(Object total_amount) {
                this.total_amount = total_amount;
            }

            public void setTotal_count(Object total_count) {
                this.total_count = total_count;
            }

            public void setTotal_fee(Object total_fee) {
                this.total_fee = total_fee;
            }

            public void setTrade_category(Object trade_category) {
                this.trade_category = trade_category;
            }

            public void setTrade_type(Object trade_type) {
                this.trade_type = trade_type;
            }

            public void setTrade_type_name(Object trade_type_name) {
                this.trade_type_name = trade_type_name;
            }

            public void setZf_flag(Object zf_flag) {
                this.zf_flag = zf_flag;
            }
        }
    }
}
