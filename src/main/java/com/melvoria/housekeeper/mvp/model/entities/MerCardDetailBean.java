/*
 * Holds the details of one card record as plain fields, mixing int ids with string amounts and
 * times, and exposes them through getters and setters. Only the two recharge totals are normalized
 * on read: their getters swap a null or empty value for "0", so callers can display or parse them
 * without a null check. Every other getter returns the stored value unchanged, null included.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.text.TextUtils;

public class MerCardDetailBean {

    private String activateTime;
    private String availableBalance;
    private String balance;
    private String code;
    private String createTime;
    /**
     * customerId, memberCardId and memberCardMateId are ints, so a value never set reads as 0
     * rather than null and cannot be told apart from a real 0.
     */
    private int customerId;
    private String expireTime;
    private String giftBalance;
    private int memberCardId;
    private int memberCardMateId;
    private String merchantNo;
    private String openId;
    private int status;
    private String totalRechargeAmt;
    private String totalRechargeCount;
    private String updateTime;

    public String getActivateTime() {
        return activateTime;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getGiftBalance() {
        return giftBalance;
    }

    public int getMemberCardId() {
        return memberCardId;
    }

    public int getMemberCardMateId() {
        return memberCardMateId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getOpenId() {
        return openId;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalRechargeAmt() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so null or "" gives
        // "0". A string of spaces such as " " is not empty and is returned as is.
        return TextUtils.isEmpty(totalRechargeAmt)?"0":totalRechargeAmt;

    }

    public String getTotalRechargeCount() {
        // Same fallback as getTotalRechargeAmt: null or "" becomes "0", and any other text, even
        // text that is not numeric, passes through unchanged.
        return TextUtils.isEmpty(totalRechargeCount)?"0":totalRechargeCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setGiftBalance(String giftBalance) {
        this.giftBalance = giftBalance;
    }

    public void setMemberCardId(int memberCardId) {
        this.memberCardId = memberCardId;
    }

    public void setMemberCardMateId(int memberCardMateId) {
        this.memberCardMateId = memberCardMateId;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Storing null or "" here is allowed; getTotalRechargeAmt still reports "0" for it.
     */
    public void setTotalRechargeAmt(String totalRechargeAmt) {
        this.totalRechargeAmt = totalRechargeAmt;
    }

    public void setTotalRechargeCount(String totalRechargeCount) {
        this.totalRechargeCount = totalRechargeCount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
