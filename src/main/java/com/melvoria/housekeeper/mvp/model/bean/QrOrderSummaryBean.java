/*
 * Read-only holder of one store's QR order totals: the store name, the order count and the amount.
 */
package com.melvoria.housekeeper.mvp.model.bean;

/**
 * QR order totals of one store.
 */
public class QrOrderSummaryBean {

    private String storeName;
    private int totalCount;
    /**
     * The amount is a String rather than a number, so adding it across stores means parsing each
     * one first.
     */
    private String totalAmountBase;

    public String getStoreName() {
        return storeName;
    }

    public String getTotalAmountBase() {
        return totalAmountBase;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
