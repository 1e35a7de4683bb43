/*
 * Holds one page of receipt download records: rows holds only this page, while total counts the
 * records across all pages.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

/**
 * One page of receipt download records.
 */
public class ReceiptDownloadLogEntity {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * A download; createTime is in milliseconds, sendEmailStatus 0 or 1.
     */
    public static class RowsBean {

        private String recordNo;
        private String receiptName;
        /**
         * A String even though it holds milliseconds, so it must be parsed to a long before it can
         * be formatted as a date.
         */
        private String createTime;
        private String recordEmail;
        /**
         * An absent key also reads as 0, the same as a real 0.
         */
        private int sendEmailStatus;

        public String getCreateTime() {
            return createTime;
        }

        public String getReceiptName() {
            return receiptName;
        }

        public String getRecordEmail() {
            return recordEmail;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public int getSendEmailStatus() {
            return sendEmailStatus;
        }
    }
}
