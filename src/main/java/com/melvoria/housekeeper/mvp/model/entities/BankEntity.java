/*
 * Bank search reply whose entries carry a bank's name and code together with the branch-level
 * values.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

/**
 * Bank lookup reply: the banks (and branches) found.
 */
public class BankEntity {

    /**
     * Stays null unless filled.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All four values are strings, so codes keep any leading zeros and are never treated as
         * numbers.
         */
        private String bankName;
        private String bankCode;
        private String subBankName;
        private String bankUnionCode;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankUnionCode() {
            return bankUnionCode;
        }

        public String getSubBankName() {
            return subBankName;
        }
    }
}
