/*
 * Card list reply. Each card carries an id, a bank name and bank_no as received, plus a logo
 * address that only the client sets, through the one setter.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

/**
 * The bank cards of the merchant, in the resp_code/resp_message envelope.
 */
public class CardBagEntity {

    /**
     * There is no isSuc helper here, so callers compare resp_code themselves.
     */
    private String resp_code;
    private String resp_message;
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
     * One card. bank_no is encrypted; the logo url is filled in on the client.
     */
    public static class DataBean {

        /**
         * An int id defaults to 0 when it is not filled.
         */
        private int id;
        private String bank_name;
        /**
         * Stored and returned unchanged; this class does no decoding.
         */
        private String bank_no;
        private String bankMiniLogoUrl;

        public String getBankMiniLogoUrl() {
            return bankMiniLogoUrl;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_no() {
            return bank_no;
        }

        public int getId() {
            return id;
        }

        /**
         * This is the only mutable field, so a parsed list can have its logo addresses added
         * afterwards without another request.
         */
        public void setBankMiniLogoUrl(String bankMiniLogoUrl) {
            this.bankMiniLogoUrl = bankMiniLogoUrl;
        }
    }
}
