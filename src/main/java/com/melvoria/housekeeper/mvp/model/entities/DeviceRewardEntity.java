/*
 * Wraps a response in two layers: an outer response_code, message and sign around a body that
 * carries its own resp_code, resp_message and a data object with two withdraw result strings. Only
 * the two innermost getters hold logic, turning null into an empty string; every other getter can
 * return null.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class DeviceRewardEntity {

    private String response_code;
    private String message;
    private BodyBean body;
    /**
     * Held as a plain String; nothing in this class checks or computes it.
     */
    private String sign;

    public String getMessage() {
        return message;
    }

    public BodyBean getBody() {
        return body;
    }

    public String getSign() {
        return sign;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResponse_code() {
        return response_code;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public static class BodyBean {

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

            private String withdrawSucessCod;
            private String withdrawSucessCodeDesc;

            /**
             * Returning "" for null lets callers compare or show the value without a null check;
             * with the field unset, getWithdrawSucessCod().isEmpty() is true instead of throwing.
             * The stored field itself stays null.
             */
            public String getWithdrawSucessCod() {
                return withdrawSucessCod == null ? "" : withdrawSucessCod;
            }

            public String getWithdrawSucessCodeDesc() {
                return withdrawSucessCodeDesc == null ? "" : withdrawSucessCodeDesc;
            }

            public void setWithdrawSucessCod(String withdrawSucessCod) {
                this.withdrawSucessCod = withdrawSucessCod;
            }

            public void setWithdrawSucessCodeDesc(String withdrawSucessCodeDesc) {
                this.withdrawSucessCodeDesc = withdrawSucessCodeDesc;
            }
        }
    }
}
