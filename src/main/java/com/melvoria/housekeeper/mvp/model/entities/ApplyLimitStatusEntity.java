/*
 * Withdraw-limit application status on the CommonEntity envelope: an audit flag and a request id.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * State of the pending withdraw-limit application.
 */
public class ApplyLimitStatusEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A boolean defaults to false, so a status that was never filled reads as not audited.
         */
        private boolean audit;
        private String reqId;

        public String getReqId() {
            return reqId;
        }

        public boolean isAudit() {
            return audit;
        }
    }
}
