/*
 * Plain record holding businName, the settle date, the abnormal amount and cause strings, a
 * creation-time string, and int type, count and read-flag values, with getters and setters only.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class MerSettleBugEntity {

    /**
     * These four fields are not private, so classes in the same package can read and write them
     * directly, bypassing the accessors.
     */
    String createTimeStr;
    int noticeType;
    int noticeCount;
    int ReadFlag;
    private String businName;
    /**
     * The amount is kept as a String; no numeric parsing is done here.
     */
    private String settleAbnormalAmt;
    private String settleAbnormalCause;
    private String settleDate;

    public String getBusinName() {
        return businName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public int getReadFlag() {
        return ReadFlag;
    }

    public String getSettleAbnormalAmt() {
        return settleAbnormalAmt;
    }

    public String getSettleAbnormalCause() {
        return settleAbnormalCause;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setBusinName(String businName) {
        this.businName = businName;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setReadFlag(int readFlag) {
        // Assigns without this because the field is spelled ReadFlag while the parameter is
        // readFlag, so the names do not collide.
        ReadFlag = readFlag;
    }

    public void setSettleAbnormalAmt(String settleAbnormalAmt) {
        this.settleAbnormalAmt = settleAbnormalAmt;
    }

    public void setSettleAbnormalCause(String settleAbnormalCause) {
        this.settleAbnormalCause = settleAbnormalCause;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
}
