/*
 * Read-only detail reply in the resp_code/resp_message envelope. data holds one coupon's amounts,
 * order and goods values, times, status text, user name and remark, all as strings.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Detail of one checked coupon, in the resp_code/resp_message envelope.
 */
public class CouponDetailEntity {

    /**
     * There is no isSuc helper here, so callers compare resp_code themselves.
     */
    private String resp_code;
    private String resp_message;
    /**
     * Stays null unless filled, so every getter in it needs data to be checked for null first.
     */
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

    public static class DataBean {

        /**
         * The amount and the count are strings, so they can be shown as received but must be
         * parsed before any arithmetic.
         */
        private String couponAmt;
        private String orderId;
        /**
         * Both times are strings, and this class enforces no format on them.
         */
        private String createTime;
        private String goodsCode;
        private String goodsName;
        private String couponCount;
        private String checkTime;
        /**
         * A description of the check status, not a code, so it can be shown without mapping.
         */
        private String checkStatusDesc;
        private String loginUsername;
        private String remark;
        private String couponCode;

        public String getCheckStatusDesc() {
            return checkStatusDesc;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getCouponAmt() {
            return couponAmt;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getLoginUsername() {
            return loginUsername;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRemark() {
            return remark;
        }
    }
}
