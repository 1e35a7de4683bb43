/*
 * Holds a daily report reply: a status code and message, plus a DataBean with overall totals and a
 * list of OrderType entries, each carrying an icon address, amount, count and trade type name.
 * Every total and count is kept as a String, so any arithmetic needs parsing first and must handle
 * null or non-numeric text.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

public class DayReportEntity extends CommonEntity{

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

        private String totalAmount;
        private String totalCount;
        private String totalSettleAmount;
        /**
         * Can be null when never set. getList returns this same list object, so changes the caller
         * makes show up here too.
         */
        private ArrayList<OrderType> list;

        public ArrayList<OrderType> getList() {
            return list;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getTotalSettleAmount() {
            return totalSettleAmount;
        }

        public void setList(ArrayList<OrderType> list) {
            this.list = list;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalSettleAmount(String totalSettleAmount) {
            this.totalSettleAmount = totalSettleAmount;
        }

        /**
         * Not static, so each OrderType is tied to an enclosing DataBean instance and cannot be
         * built with a plain new OrderType() outside it.
         */
        public class OrderType{
            //icon Url
            private String mini_url;
            //订单额
            private String order_amount;
            //订单数
            private String order_count;
            //订单请求类型名称
            private String trade_type_name;

            public String getMini_url() {
                return mini_url;
            }

            /**
             * Amount and count come back as the text received, with no formatting or parsing.
             */
            public String getOrder_amount() {
                return order_amount;
            }

            public String getOrder_count() {
                return order_count;
            }

            public String getTrade_type_name() {
                return trade_type_name;
            }

            public void setMini_url(String mini_url) {
                this.mini_url = mini_url;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public void setOrder_count(String order_count) {
                this.order_count = order_count;
            }

            public void setTrade_type_name(String trade_type_name) {
                this.trade_type_name = trade_type_name;
            }
        }

    }
}
