/*
 * Write-only request field: the four setters fill it before it is sent, and nothing in this class
 * reads the values back.
 */
package com.melvoria.housekeeper.mvp.model.bean;

/**
 * A field of a new receipt as sent: name, need (0 required, 1 optional), type (0 plain, 1 choice)
 * and val (the choices joined by commas).
 */
public class ReqReceiptMsgBean {

    private String name;
    private int need;
    private int type;
    /**
     * The choices share one string, so "A,B" counts as two choices, and a choice that itself
     * contains a comma cannot be told apart from two.
     */
    private String val;

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed(int need) {
        this.need = need;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
