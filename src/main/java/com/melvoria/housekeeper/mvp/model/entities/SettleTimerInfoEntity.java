/*
 * Maps the settlement timer response: resp_code, resp_message and a DataBean with a timer flag, a
 * single time and a batch string. Unlike RouteCodeEntity and SignatureEntity, it does not extend
 * CommonEntity.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class SettleTimerInfoEntity  {
    /**
     * data : {"isTimer":0,"settleTimer":"00:00","settleTimerBatch":"10:30#17:00"}
     */

    private DataBean data;
    private String resp_code;
    private String resp_message;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    /**
     * Non-static inner class, so each DataBean needs an enclosing SettleTimerInfoEntity to be
     * created.
     */
    public class DataBean {
        /**
         * isTimer : 0
         * settleTimer : 00:00
         * settleTimerBatch : 10:30#17:00
         */

        private int isTimer;
        /**
         * Kept as HH:mm text such as 00:00 and never parsed here.
         */
        private String settleTimer;
        /**
         * Packs several times into one string. In the sample 10:30#17:00, splitting on '#' gives
         * 10:30 and 17:00; this class does no splitting or validation itself.
         */
        private String settleTimerBatch;

        /**
         * An int flag, not a boolean, so callers compare the number themselves.
         */
        public int getIsTimer() {
            return isTimer;
        }

        public String getSettleTimer() {
            return settleTimer;
        }

        public String getSettleTimerBatch() {
            return settleTimerBatch;
        }

        public void setIsTimer(int isTimer) {
            this.isTimer = isTimer;
        }

        public void setSettleTimer(String settleTimer) {
            this.settleTimer = settleTimer;
        }

        public void setSettleTimerBatch(String settleTimerBatch) {
            this.settleTimerBatch = settleTimerBatch;
        }
    }
}
