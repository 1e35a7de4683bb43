/*
 * Read-only report of QR orders: the count and amount of paid orders, the count and amount of
 * refunded orders, and a list of best-selling products with their quantities. The nested bean is
 * one entry of that list. There are no setters, so every value comes from the fields being filled
 * directly.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.util.List;

/**
 * QR order report: paid and refunded orders and the best sellers.
 */
public class QrReportBean {

    /**
     * Amounts are doubles and counts are ints, for both the paid and the refunded pair.
     */
    private double sucAmount;
    private int sucNum;
    private double refundAmount;
    private int refundNum;
    /**
     * Nothing here gives it a default, so it stays null unless filled, and getHotSaleList returns
     * it unchecked.
     */
    private List<HotSaleListBean> hotSaleList;

    public List<HotSaleListBean> getHotSaleList() {
        return hotSaleList;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public double getSucAmount() {
        return sucAmount;
    }

    public int getSucNum() {
        return sucNum;
    }

    public static class HotSaleListBean {

        private String productName;
        private int num;

        public int getNum() {
            return num;
        }

        public String getProductName() {
            return productName;
        }
    }
}
