/*
 * Models a paged list of transactions. The top level holds a status code and message, and data
 * holds a total count plus the entries of the current page. Each entry is one order with its
 * amount, status, times, shop, device and settlement flags. All three classes are plain holders
 * with getters and setters; nothing is computed or validated here.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class TransListEntity {

    /**
     * Null until set, so getData can return null, and callers must check it before reading
     * totalCount or dataList.
     */
    private DataBean data;
    private String resp_message;
    private String resp_code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public static class DataBean {

        /**
         * totalCount is an int that reads 0 when absent. It is not tied to the size of dataList,
         * so a page can hold fewer entries than the total; for example, 20 entries may arrive with
         * a totalCount of 135.
         */
        private int totalCount;
        /**
         * May be null or empty; unlike a shop's getSubItems in StorePosEntity, nothing substitutes
         * an empty list here.
         */
        private List<DataListBean> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One transaction row. The primitive fields orderAmount, orderStatus, dfStatus, sysHours,
         * allowWithdraw, isFreeze, isFreezeFirst, payType and needSettleFlag default to 0 or 0.0
         * when not set, which cannot be told apart from a real zero. The String fields default to
         * null.
         */
        public static class DataListBean {
            /**
             * A double holds binary approximations of decimal amounts: adding 0.1 and 0.2 gives
             * 0.30000000000000004, so printing a raw sum can show extra digits.
             */
            private double orderAmount;
            private String gatewayOrderNo;
            private String orderId;
            private int orderStatus;
            /**
             * sysDay and sysTradeTime are Strings with no enforced format, so comparing them
             * orders entries by text, which matches time order only if every value uses the same
             * fixed-width layout.
             */
            private String sysDay;
            private String sysTradeTime;
            private String shopName;
            private String deviceNo;
            private String tradeType;
            private String tradeTypeName;
            /**
             * dfStatus is an int code and dfStatusDesc is a separate text; nothing keeps the
             * description matched to the code.
             */
            private int dfStatus;
            private String operaterNo;
            private String dfStatusDesc;
            private int sysHours;
            private String referenceNo;
            private String couponId;
            private int allowWithdraw;//订单是否允许退款
            private String merchantNo;
            private String miniUrl;
            /**
             * isFreeze and isFreezeFirst are separate ints, and this class draws no link between
             * them.
             */
            private int isFreeze;
            private int isFreezeFirst;
            private int payType;
            /**
             * settleType is a String while needSettleFlag is an int, and each is stored
             * independently of the other.
             */
            private String settleType;
            private int needSettleFlag;
            /**
             * deviceName and deviceNo are set separately, and either may be null.
             */
            private String deviceName;

            public String getOperaterNo() {
                return operaterNo;
            }

            public void setOperaterNo(String operaterNo) {
                this.operaterNo = operaterNo;
            }

            public int getSysHours() {
                return sysHours;
            }

            public String getTradeTypeName() {
                return tradeTypeName;
            }

            public void setTradeTypeName(String tradeTypeName) {
                this.tradeTypeName = tradeTypeName;
            }

            public void setSysHours(int sysHours) {
                this.sysHours = sysHours;
            }

            public int getIsFreezeFirst() {
                return isFreezeFirst;
            }

            public void setIsFreezeFirst(int isFreezeFirst) {
                this.isFreezeFirst = isFreezeFirst;
            }

            public String getDfStatusDesc() {
                return dfStatusDesc;
            }

            public void setDfStatusDesc(String dfStatusDesc) {
                this.dfStatusDesc = dfStatusDesc;
            }

            public String getMerchantNo() {
                return merchantNo;
            }

            public void setMerchantNo(String merchantNo) {
                this.merchantNo = merchantNo;
            }

            public String getMiniUrl() {
                return miniUrl;
            }

            public void setMiniUrl(String miniUrl) {
                this.miniUrl = miniUrl;
            }

            public int getIsFreeze() {
                return isFreeze;
            }

            public void setIsFreeze(int isFreeze) {
                this.isFreeze = isFreeze;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public String getSettleType() {
                return settleType;
            }

            public void setSettleType(String settleType) {
                this.settleType = settleType;
            }

            public int getNeedSettleFlag() {
                return needSettleFlag;
            }

            public void setNeedSettleFlag(int needSettleFlag) {
                this.needSettleFlag = needSettleFlag;
            }

            public int getAllowWithdraw() {
                return allowWithdraw;
            }

            public void setAllowWithdraw(int allowWithdraw) {
                this.allowWithdraw = allowWithdraw;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getReferenceNo() {
                return referenceNo;
            }

            public void setReferenceNo(String referenceNo) {
                this.referenceNo = referenceNo;
            }


            public String getSysDay() {
                return sysDay;
            }

            public void setSysDay(String sysDay) {
                this.sysDay = sysDay;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getGatewayOrderNo() {
                return gatewayOrderNo;
            }

            public void setGatewayOrderNo(String gatewayOrderNo) {
                this.gatewayOrderNo = gatewayOrderNo;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getSysTradeTime() {
                return sysTradeTime;
            }

            public void setSysTradeTime(String sysTradeTime) {
                this.sysTradeTime = sysTradeTime;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getDeviceNo() {
                return deviceNo;
            }

            public void setDeviceNo(String deviceNo) {
                this.deviceNo = deviceNo;
            }

            public String getTradeType() {
                return tradeType;
            }

            public void setTradeType(String tradeType) {
                this.tradeType = tradeType;
            }

            public int getDfStatus() {
                return dfStatus;
            }

            public void setDfStatus(int dfStatus) {
                this.dfStatus = dfStatus;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

        }
    }
}
