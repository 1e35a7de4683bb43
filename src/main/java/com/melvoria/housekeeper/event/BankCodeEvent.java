/*
 * Pairs two public strings, bmpCode and NumCode, which the constructor sets and callers can still
 * change.
 */
package com.melvoria.housekeeper.event;

/**
 * description：银行卡号eventBus
 */
public class BankCodeEvent {
    public String bmpCode;
    public String NumCode;

    public BankCodeEvent(String bmpCode, String numCode) {
        this.bmpCode = bmpCode;
        this.NumCode = numCode;
    }
}
