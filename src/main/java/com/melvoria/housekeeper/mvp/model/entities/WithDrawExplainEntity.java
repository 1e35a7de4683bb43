/*
 * Holds a response code and message around data made of businessCode, content and title, all
 * Strings, and extends CommonEntity. Accessors only store and return values, so each field reads
 * as null until it is set.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class WithDrawExplainEntity extends CommonEntity{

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

        /**
         * None of these three strings is checked or defaulted. Unlike the msg getter in
         * ValidateWithdrawEntity, these getters return null when a value is unset.
         */
        private String businessCode;
        private String content;
        private String title;

        public String getBusinessCode() {
            return businessCode;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
