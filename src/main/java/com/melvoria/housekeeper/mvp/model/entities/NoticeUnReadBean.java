/*
 * Holds the home page's unread-notice reply as read-only data: three notice kinds share the
 * SettleException shape, beside a notice count, a creation time string and an unread total. There
 * are no setters, so the values come only from the reply, matched by field name.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Unread notices of the home page: counts and latest times per kind.
 */
public class NoticeUnReadBean {

    private SettleException sysNotice;
    private SettleException settleException;
    private SettleException invoiceNotice;
    private int noticeCount;
    private String createTimeStr;
    private int unReadTotal;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public SettleException getInvoiceNotice() {
        return invoiceNotice;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public SettleException getSettleException() {
        return settleException;
    }

    public SettleException getSysNotice() {
        return sysNotice;
    }

    public int getUnReadTotal() {
        return unReadTotal;
    }
}
