/*
 * Holds a response made of a code, a message and a list of DataBean entries, each pairing a
 * merchant number and name with an order count and amount. It only stores values; no getter checks
 * the code or converts anything.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class MerchantEntity {

    private String resp_code;
    private String resp_message;
    /**
     * Null when never set; getData returns the same list object, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public static class DataBean {

        private String merName;
        private String merchantNo;
        /**
         * Held as a double, unlike the string amounts in MerCardDeleteBean, so any rounding or
         * fixed-decimal display is left to the caller.
         */
        private double orderAmount;
        private int orderCount;

        public String getMerName() {
            return merName;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }
    }
}
