/*
 * Returns the fee quote for a withdrawal inside the CommonEntity reply.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Fee of a withdrawal: amount, fee and what arrives.
 */
public class WithdrewFeeEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double amt;
        private double fee;
        /**
         * Taken as sent. Nothing here checks it against amt minus fee, for example 100.0 and 2.0
         * against 98.0.
         */
        private double actualAmt;

        public double getActualAmt() {
            return actualAmt;
        }

        public double getAmt() {
            return amt;
        }

        public double getFee() {
            return fee;
        }
    }
}
