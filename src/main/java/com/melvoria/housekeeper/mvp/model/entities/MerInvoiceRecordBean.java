/*
 * Plain record of merchant, legal-person, contact, address, tin and status strings, plus a combo
 * amount and a config id, exposed only through getters and setters.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class MerInvoiceRecordBean {

    private String channelWater;
    /**
     * A boxed Float, so it can be null. Unboxing a null value to float, as arithmetic does, throws
     * NullPointerException.
     */
    private Float comboAmt;
    private String comboDesc;
    private String comboPeriod;
    /**
     * Kept as text; no parsing or formatting happens here.
     */
    private String createTime;
    /**
     * A primitive int, so it defaults to 0 when never set, unlike the nullable comboAmt.
     */
    private int invoiceConfigId;
    private String legalIdCard;
    private String legalPersonName;
    private String merCode;
    private String merchantName;
    private String merchantNo;
    /**
     * Status values are plain strings; this class does not restrict them to any set of values.
     */
    private String openStatus;
    private String phone;
    private String provinceNo;
    private String registerAddr;
    private String tin;
    private String tradeStatus;

    public String getChannelWater() {
        return channelWater;
    }

    /**
     * Returns the boxed value, so callers doing arithmetic must handle null first.
     */
    public Float getComboAmt() {
        return comboAmt;
    }

    public String getComboDesc() {
        return comboDesc;
    }

    public String getComboPeriod() {
        return comboPeriod;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getInvoiceConfigId() {
        return invoiceConfigId;
    }

    public String getLegalIdCard() {
        return legalIdCard;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getMerCode() {
        return merCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public String getRegisterAddr() {
        return registerAddr;
    }

    public String getTin() {
        return tin;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setChannelWater(String channelWater) {
        this.channelWater = channelWater;
    }

    /**
     * Passing null clears the amount. There is no range check, so zero or negative amounts are
     * stored as given.
     */
    public void setComboAmt(Float comboAmt) {
        this.comboAmt = comboAmt;
    }

    public void setComboDesc(String comboDesc) {
        this.comboDesc = comboDesc;
    }

    public void setComboPeriod(String comboPeriod) {
        this.comboPeriod = comboPeriod;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInvoiceConfigId(int invoiceConfigId) {
        this.invoiceConfigId = invoiceConfigId;
    }

    public void setLegalIdCard(String legalIdCard) {
        this.legalIdCard = legalIdCard;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public void setMerCode(String merCode) {
        this.merCode = merCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public void setRegisterAddr(String registerAddr) {
        this.registerAddr = registerAddr;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
