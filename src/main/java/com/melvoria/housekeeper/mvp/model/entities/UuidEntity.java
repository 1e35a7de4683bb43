/*
 * Holds a response code and message around data that carries one uuid string, and extends
 * CommonEntity. Accessors only store and return values.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class UuidEntity extends CommonEntity {

    private DataBean data;
    /**
     * These fields are declared in this class, so getResp_code and getResp_message here read this
     * class's own fields.
     */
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

    public static class DataBean {

        private String uuid;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
