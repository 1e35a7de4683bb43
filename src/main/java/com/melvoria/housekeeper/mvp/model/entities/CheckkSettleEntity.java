/*
 * Settlement check reply on the CommonEntity envelope, with data holding one boolean result.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Settlement check reply.
 */
public class CheckkSettleEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Defaults to false, so a result that was never filled reads as a failed check.
         */
        private boolean checkResult;

        public boolean isCheckResult() {
            return checkResult;
        }
    }
}
