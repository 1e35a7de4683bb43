/*
 * The outer class has no fields; it only groups ActivitBean.DataBean, which holds all the values.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Rebate activity of the merchant. Only the data part is read.
 */
public class ActivitBean {

    public static class DataBean {

        /**
         * All five values, the amounts and the type included, are kept as strings, so callers
         * compare them as text or parse them first.
         */
        private String state;
        private String rebateAmtHigh;
        private String useRebamt;
        private String limitHamt;
        private String rebateType;

        public String getLimitHamt() {
            return limitHamt;
        }

        public String getRebateAmtHigh() {
            return rebateAmtHigh;
        }

        public String getRebateType() {
            return rebateType;
        }

        public String getState() {
            return state;
        }

        public String getUseRebamt() {
            return useRebamt;
        }
    }
}
