/*
 * Carries the limits in force as doubles inside the CommonEntity reply. A missing key leaves a
 * limit at 0.0 rather than null, so 0 can't be told apart from absent.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * The withdraw limits in force: per withdrawal and per day.
 */
public class WithdrawLimitEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double singleMaxAmt;
        private double dayTotalMaxAmt;

        public double getDayTotalMaxAmt() {
            return dayTotalMaxAmt;
        }

        public double getSingleMaxAmt() {
            return singleMaxAmt;
        }
    }
}
