/*
 * Holds a response code and message around data that carries a single user name; accessors only
 * store and return values.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class UserNameEntity {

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
     * DataBean is an inner class rather than a static one, so each instance is tied to an
     * enclosing UserNameEntity and must be created through one, as in outer.new DataBean().
     */
    public class DataBean {

        /**
         * userName has package access in addition to its getter and setter.
         */
        String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
