/*
 * Pairs a bank id with a card number; both fields are public and mutable.
 */
package com.melvoria.housekeeper.mvp.model.bean;

public class BankCardBean {

    public int bankId;
    public String bankNum;

    public BankCardBean(int bankId, String bankNum) {
        this.bankId = bankId;
        this.bankNum = bankNum;
    }
}
