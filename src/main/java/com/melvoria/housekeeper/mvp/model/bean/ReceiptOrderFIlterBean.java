/*
 * Holds four filter strings: start date, end date, pay type and shop code. The constructor sets
 * them once, and with no setters the object cannot change after creation. Null or blank values
 * pass through unchecked.
 */
package com.melvoria.housekeeper.mvp.model.bean;

public class ReceiptOrderFIlterBean {

    /**
     * 开始时间
     */
    private String startDate;

    /**
     * 结束时间
     */
    private String endDate;

    /**
     * 支付方式
     */
    private String payType;

    /**
     * 商户编码
     */
    private String shopCode;

    public ReceiptOrderFIlterBean(String startDate, String endDate, String payType, String shopCode) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.payType = payType;
        this.shopCode = shopCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPayType() {
        return payType;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getStartDate() {
        return startDate;
    }
}
