/*
 * Reply with a status and msg pair both on the outer object and inside data. Both statuses are
 * strings, so a check written as "0".equals(status) gives false instead of failing when the status
 * is null.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Reply of the application service: status and msg at both levels, "0" meaning success.
 */
public class ApplyStatusEntity {

    private String status;
    private String msg;
    /**
     * Stays null unless filled, so callers check it before reading the inner pair.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {

        private String status;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }
    }
}
