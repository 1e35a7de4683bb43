/*
 * Carries the opening-withdrawal evaluation inside the CommonEntity reply, under data, together
 * with failReason as text.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Result of opening withdrawal: evaluationResults 1 means passed.
 */
public class OpenWithDrawEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a key missing from the reply reads as 0, which is not the passing value.
         */
        private int evaluationResults;
        private String failReason;

        public int getEvaluationResults() {
            return evaluationResults;
        }

        public String getFailReason() {
            return failReason;
        }
    }
}
