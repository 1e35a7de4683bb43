/*
 * Shop list reply that carries both envelopes: code and msg from CommonEntity, plus its own
 * resp_code and resp_message. Whichever pair a reply fills can be read.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shop list reply. It is read both as a plain reply (isSuc) and as a resp_code body.
 */
public class AllShopEntity extends CommonEntity {

    private String resp_code;
    private String resp_message;
    /**
     * Stays null unless filled.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    /**
     * One shop. LoginEntity keeps these, so it is Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * Serializable requires every field to be serializable. Both fields are Strings, so adding
         * a field of a non-serializable type would break serializing the LoginEntity that holds
         * these shops.
         */
        private String shopCode;
        private String shopName;

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
