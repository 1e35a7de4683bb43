/*
 * Holds one data point: an int count, a date stamp kept as a string with no format enforced here,
 * and a double revenue amount, all zero or null until set.
 */
package com.melvoria.housekeeper.mvp.model.bean;

public class CardLineDataBean {
    private int count;
    private String dateStamp;
    private double revenueAmt;

    public int getCount() {
        return count;
    }

    public String getDateStamp() {
        return dateStamp;
    }

    public double getRevenueAmt() {
        return revenueAmt;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDateStamp(String dateStamp) {
        this.dateStamp = dateStamp;
    }

    public void setRevenueAmt(double revenueAmt) {
        this.revenueAmt = revenueAmt;
    }
}
