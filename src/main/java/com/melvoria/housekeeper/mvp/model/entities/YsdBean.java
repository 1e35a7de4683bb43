/*
 * Maps the YSD token reply: success says whether data can be used, and data holds the access token
 * with expires_in.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Token reply of the YSD channel.
 */
public class YsdBean {

    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private String access_token;
        /**
         * Kept as a long exactly as sent; no expiry moment is computed here.
         */
        private long expires_in;

        public String getAccess_token() {
            return access_token;
        }

        public long getExpires_in() {
            return expires_in;
        }
    }
}
