/*
 * Holds a response code and message around data with a msg string and a result string, and extends
 * CommonEntity.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class ValidateWithdrawEntity extends CommonEntity {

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

    public static class DataBean {

        private String msg;
        private String result;

        /**
         * Returns an empty string instead of null, so callers can show or compare the message
         * without a null check. setMsg(null) still stores null; only this getter maps it to an
         * empty string.
         */
        public String getMsg() {
            return msg == null ? "" : msg;
        }

        /**
         * Unlike getMsg, this getter passes a null result straight through.
         */
        public String getResult() {
            return result;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
