/*
 * Wraps the risk check reply: a message and the hours limit. Both are kept as text, so the limit
 * needs parsing before any arithmetic.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Risk notice for a new receipt and the hours it may stay open.
 */
public class ReceiptRiskEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String riskMsgInfo;
        private String riskHoursLimit;

        public String getRiskHoursLimit() {
            return riskHoursLimit;
        }

        public String getRiskMsgInfo() {
            return riskMsgInfo;
        }
    }
}
