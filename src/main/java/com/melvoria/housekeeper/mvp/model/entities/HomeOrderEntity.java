/*
 * Holds a response code, a message and a list of order records, each carrying order identifiers,
 * status codes, amount, payment and settlement fields, time and shop details. Only getDeviceName
 * has logic, mapping null or empty to an empty string; every other getter returns the stored
 * value, which may be null for Strings. DataBean is an inner, non-static class, so each record is
 * tied to one enclosing HomeOrderEntity.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.text.TextUtils;

import java.util.ArrayList;

public class HomeOrderEntity {

    private String resp_code;
    private String resp_message;
    /**
     * ArrayList rather than List, so setData needs an ArrayList; null until set.
     */
    private ArrayList<DataBean> data;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Not static: creating a DataBean needs an outer instance, as in entity.new DataBean(), and
     * each record keeps a reference to that instance.
     */
    public class DataBean {

        private String orderId;
        private String deviceName;
        private String couponId;
        /**
         * orderStatus and payType are int codes whose values are not defined in this class; unset
         * they read 0, the same as a real 0.
         */
        private int orderStatus;
        private String dfStatusDesc;
        /**
         * A double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round when adding or
         * comparing amounts.
         */
        private double orderAmount;
        private int payType;
        private String gatewayOrderNo;
        private String settleType;
        private String referenceNo;
        private String sysDateTime;
        private String miniUrl;
        private String shopName;

        public String getOrderId() {
            return orderId;
        }

        public String getDeviceName() {
            // TextUtils.isEmpty is true for both null and "", so null, "" and "Printer" come back
            // as "", "" and "Printer", and callers can use the result without a null check.
            if (TextUtils.isEmpty(deviceName)){
                return "";
            }
            return deviceName;
        }

        public String getCouponId() {
            return couponId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getDfStatusDesc() {
            return dfStatusDesc;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public int getPayType() {
            return payType;
        }

        public String getGatewayOrderNo() {
            return gatewayOrderNo;
        }

        public String getSettleType() {
            return settleType;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getSysDateTime() {
            return sysDateTime;
        }

        public String getMiniUrl() {
            return miniUrl;
        }

        public String getShopName() {
            return shopName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setDfStatusDesc(String dfStatusDesc) {
            this.dfStatusDesc = dfStatusDesc;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setGatewayOrderNo(String gatewayOrderNo) {
            this.gatewayOrderNo = gatewayOrderNo;
        }

        public void setSettleType(String settleType) {
            this.settleType = settleType;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setSysDateTime(String sysDateTime) {
            this.sysDateTime = sysDateTime;
        }

        public void setMiniUrl(String miniUrl) {
            this.miniUrl = miniUrl;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
