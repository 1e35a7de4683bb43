/*
 * Holds a response code and message around one data record made of sn, store name and store
 * business address, all Strings. Accessors only store and return values, so each field reads as
 * null before its setter runs, and getData returns null when no data block has been set.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class TakeOutInfoBean {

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
         * Three independent Strings; none is derived from another, and none is checked.
         */
        private String sn;
        private String storeBusinessAddress;
        private String storeName;

        public String getSn() {
            return sn;
        }

        public String getStoreBusinessAddress() {
            return storeBusinessAddress;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStoreBusinessAddress(String storeBusinessAddress) {
            this.storeBusinessAddress = storeBusinessAddress;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
