/*
 * Carries one withdraw-limit application inside the CommonEntity reply: the single and daily
 * maximums applied for, its status as text, a remark and two millisecond times.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * One withdraw-limit application. Times are in milliseconds.
 */
public class WithdrawLimitDetailBean extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long createTime;
        private double currentSingleMaxAmt;
        private double currentDayTotalMaxAmt;
        private String remark;
        /**
         * If the reply omits it, the value is 0, which formats as the start of the epoch.
         */
        private long auditTime;
        private String applyStatus;

        public String getApplyStatus() {
            return applyStatus;
        }

        public long getAuditTime() {
            return auditTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getCurrentDayTotalMaxAmt() {
            return currentDayTotalMaxAmt;
        }

        public double getCurrentSingleMaxAmt() {
            return currentSingleMaxAmt;
        }

        public String getRemark() {
            return remark;
        }
    }
}
