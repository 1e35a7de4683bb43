/*
 * Balance reply built on CommonEntity's code and msg, with the two balances kept in data.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Account balances reply: the withdrawable and the frozen balance.
 */
public class AccountEntity extends CommonEntity {

    /**
     * Stays null unless filled, so callers must check getData() before reading either balance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both balances are doubles, so a cent amount can carry binary rounding.
         */
        private double withdrawBalance;
        private double freezeBalance;

        public double getFreezeBalance() {
            return freezeBalance;
        }

        public double getWithdrawBalance() {
            return withdrawBalance;
        }
    }
}
