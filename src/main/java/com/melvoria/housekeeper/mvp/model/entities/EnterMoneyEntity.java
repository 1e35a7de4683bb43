/*
 * Holds a resp_code, resp_message and one DataBean that pairs a totalCount with a list of
 * SecordListBean entries. Each entry is a flat record of transaction fields, all kept as strings.
 * The nested types only store and return values, with no parsing, totals or checks. Each
 * SecordListBean is Serializable on its own, while DataBean and the outer class are not.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class EnterMoneyEntity {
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
         * getSecordList returns this same list instance, so callers that modify it change the
         * stored data; it is null until set.
         */
        private ArrayList<SecordListBean> secordList;
        /**
         * Stored independently of secordList, and nothing here keeps the two in step, so a count
         * of 50 alongside a list of 10 entries is representable.
         */
        private int totalCount;

        public ArrayList<SecordListBean> getSecordList() {
            return secordList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setSecordList(ArrayList<SecordListBean> secordList) {
            this.secordList = secordList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Serializable, so a single entry can be passed on without its enclosing DataBean.
         */
        public static class SecordListBean implements Serializable{
            /**
             * Every amount and fee field is a String, so arithmetic needs an explicit parse, which
             * throws NumberFormatException on non-numeric text.
             */
            private String account_free_amt;
            private String dw_type;
            private String trade_category_code;
            private String trade_category_desc;
            private String translog_amt;
            private String translog_bill_amt;
            private String translog_bill_fee;
            /**
             * translog_date is likewise raw text with no format enforced here.
             */
            private String translog_date;

            public String getAccount_free_amt() {
                return account_free_amt;
            }

            public String getDw_type() {
                return dw_type;
            }

            public String getTrade_category_code() {
                return trade_category_code;
            }

            public String getTrade_category_desc() {
                return trade_category_desc;
            }

            public String getTranslog_amt() {
                return translog_amt;
            }

            public String getTranslog_bill_amt() {
                return translog_bill_amt;
            }

            public String getTranslog_bill_fee() {
                return translog_bill_fee;
            }

            public String getTranslog_date() {
                return translog_date;
            }

            public void setAccount_free_amt(String account_free_amt) {
                this.account_free_amt = account_free_amt;
            }

            public void setDw_type(String dw_type) {
                this.dw_type = dw_type;
            }

            public void setTrade_category_code(String trade_category_code) {
                this.trade_category_code = trade_category_code;
            }

            public void setTrade_category_desc(String trade_category_desc) {
                this.trade_category_desc = trade_category_desc;
            }

            public void setTranslog_amt(String translog_amt) {
                this.translog_amt = translog_amt;
            }

            public void setTranslog_bill_amt(String translog_bill_amt) {
                this.translog_bill_amt = translog_bill_amt;
            }

            public void setTranslog_bill_fee(String translog_bill_fee) {
                this.translog_bill_fee = translog_bill_fee;
            }

            public void setTranslog_date(String translog_date) {
                this.translog_date = translog_date;
            }
        }
    }
}
