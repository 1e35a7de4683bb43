/*
 * Pairs two public strings, a name and a bankCode, which the constructor sets and callers can
 * still change.
 */
package com.melvoria.housekeeper.event;

/**
 * description：绑定银行卡信息eventBus
 */
public class BankInfoEvent {
    public String name;
    public String bankCode;

    public BankInfoEvent(String name, String bankCode) {
        this.name = name;
        this.bankCode = bankCode;
    }
}
