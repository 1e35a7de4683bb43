/*
 * Plain holder for one settlement notice: a date string, a count and a type code.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * @Description： 结算异常响应实体
 */
public class SettleException {
    /**
     * createTimeStr : 2023-04-08
     * noticeCount : 0
     * noticeType : 0
     */

    String createTimeStr;
    /**
     * noticeCount and noticeType are raw ints with no range checks; createTimeStr stays as
     * received, date-only in the sample, and is never parsed.
     */
    int noticeCount;
    int noticeType;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getNoticeType() {
        return noticeType;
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
}
