/*
 * Read-only coupon statistics: the rate and the money values are BigDecimal so they keep their
 * exact decimal digits, while the counts are ints.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.math.BigDecimal;

/**
 * Coupon figures: taken, used, the use rate and the orders paid with coupons.
 */
public class CouponStatEntity {

    /**
     * Stays null unless filled, so callers check it before reading any figure.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int tookCount;
        private int usedCount;
        /**
         * No scale is fixed here, so format it with BigDecimal methods, for example setScale(2,
         * RoundingMode.HALF_UP), rather than through a double.
         */
        private BigDecimal usedRate;
        private BigDecimal orderAmount;
        private int orderCount;
        /**
         * Kept as received; nothing here computes it from orderAmount and orderCount.
         */
        private BigDecimal perCustomerTransaction;

        public BigDecimal getOrderAmount() {
            return orderAmount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public BigDecimal getPerCustomerTransaction() {
            return perCustomerTransaction;
        }

        public int getTookCount() {
            return tookCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public BigDecimal getUsedRate() {
            return usedRate;
        }
    }
}
