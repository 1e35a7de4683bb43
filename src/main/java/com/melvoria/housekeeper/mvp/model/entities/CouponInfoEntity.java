/*
 * Scanned-coupon reply in the resp_code/resp_message envelope, whose data holds one coupon. Apart
 * from setData, nothing in it changes after it is filled.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;

/**
 * A scanned coupon, in the resp_code/resp_message envelope.
 */
public class CouponInfoEntity {

    /**
     * There is no isSuc helper here, so callers compare resp_code themselves.
     */
    private String resp_code;
    private String resp_message;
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

    /**
     * The coupon. data holds the scanned code, set on the client; the bean travels in an Intent.
     */
    public static class DataBean implements Serializable {

        /**
         * Every value is a string, the amounts and the count included, so they must be parsed
         * before any arithmetic.
         */
        private String couponCode;
        private String goodsName;
        private String count;
        private String couponAmt;
        /**
         * Kept apart from couponAmt; this class does nothing to relate the two.
         */
        private String checkAmt;
        private String data;

        public String getCheckAmt() {
            return checkAmt;
        }

        public String getCount() {
            return count;
        }

        public String getCouponAmt() {
            return couponAmt;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getData() {
            return data;
        }

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * Setting data after the reply arrives lets the scanned code travel with the coupon,
         * because serializing the bean copies this field along with the others.
         */
        public void setData(String data) {
            this.data = data;
        }
    }
}
