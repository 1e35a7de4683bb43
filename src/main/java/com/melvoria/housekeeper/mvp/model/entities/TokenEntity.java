/*
 * Nests a response two levels deep. The outer object holds a message and response_code around a
 * body, and the body holds its own resp_code and resp_message around data with a single token
 * string. The two code fields are separate values. Reading the token means going through body,
 * then data, then getToken_servie, with a null check at each step because every level stays null
 * until it is set.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class TokenEntity {

    private BodyBean body;
    private String message;
    private String response_code;

    public BodyBean getBody() {
        return body;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse_code() {
        return response_code;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setMessage(String message) {
        this.message = message;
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

            /**
             * The accessor names follow this field's spelling exactly, so renaming the field means
             * renaming both of them with it.
             */
            private String token_servie;

            public String getToken_servie() {
                return token_servie;
            }

            public void setToken_servie(String token_servie) {
                this.token_servie = token_servie;
            }
        }
    }
}
