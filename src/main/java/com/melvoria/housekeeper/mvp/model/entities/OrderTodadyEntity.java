/*
 * Only the nested DataBean holds values: today's collected amount, the number of collections and
 * the passenger count. The outer class has no fields.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Today's trade figures of the home page.
 */
public class OrderTodadyEntity {

    public static class DataBean {

        /**
         * Kept as a String, so it stays as sent and must be parsed before any sum.
         */
        private String collectTotalAmount;
        private int collectTotalCount;
        private int passagerCount;

        public String getCollectTotalAmount() {
            return collectTotalAmount;
        }

        public int getCollectTotalCount() {
            return collectTotalCount;
        }

        public int getPassagerCount() {
            return passagerCount;
        }
    }
}
