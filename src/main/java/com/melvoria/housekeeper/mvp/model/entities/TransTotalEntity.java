/*
 * Carries transaction totals: a response code and message around data, which holds an overall
 * totalCount and a list of rows. Each row gives a date, a count and an amount. Accessors only
 * store and return values, and nothing sums the rows or checks them against the overall count.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class TransTotalEntity {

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
         * This totalCount is separate from each row's totalCount and is not their sum; for
         * example, rows of 3 and 5 do not set it to 8.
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

        public static class DataListBean {

            /**
             * totalAmount is a String, so any arithmetic on it needs parsing first. transDate is
             * likewise kept as text.
             */
            private String totalAmount;
            private int totalCount;
            private String transDate;

            public String getTotalAmount() {
                return totalAmount;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public String getTransDate() {
                return transDate;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public void setTransDate(String transDate) {
                this.transDate = transDate;
            }
        }
    }
}
