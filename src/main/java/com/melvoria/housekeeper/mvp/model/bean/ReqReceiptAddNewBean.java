/*
 * Plain getter and setter bean with a create type, end time, merchant number, pay limit, amount,
 * name, remark text, a remark option, shop id and sn, plus a list of ReqReceiptMsgBean entries. It
 * implements neither Parcelable nor Serializable. Its per-entry list takes the place of the many
 * int options of ReqReceiptAddBean. Setters store values as given, with no checks.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.util.List;

public class ReqReceiptAddNewBean {
    private int createType;

    private String endTime;

    private String merchantNo;

    /**
     * Kept as a string, unlike receiptAmount, which is a double; no conversion happens between
     * them.
     */
    private String payLimit;

    private double receiptAmount;

    private String receiptName;

    private String receiptRemark;

    /**
     * Stored by reference as passed to setItemVoList, and null until set.
     */
    private List<ReqReceiptMsgBean> itemVoList;

    /**
     * Starts at 1 while createType starts at 0, so a caller that skips setRemark still reads 1.
     */
    private int remark = 1;

    private String shopId;

    private String sn;

    public String getShopId() {
        return shopId;
    }

    public String getSn() {
        return sn;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getCreateType() {
        return createType;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<ReqReceiptMsgBean> getItemVoList() {
        return itemVoList;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getPayLimit() {
        return payLimit;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getReceiptRemark() {
        return receiptRemark;
    }

    public int getRemark() {
        return remark;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setItemVoList(List<ReqReceiptMsgBean> itemVoList) {
        this.itemVoList = itemVoList;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setPayLimit(String payLimit) {
        this.payLimit = payLimit;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public void setReceiptRemark(String receiptRemark) {
        this.receiptRemark = receiptRemark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }
}
