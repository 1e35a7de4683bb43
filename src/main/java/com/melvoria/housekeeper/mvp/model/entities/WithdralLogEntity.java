/*
 * Holds one page of withdrawal records in dataList, with totalCount across all pages. Everything
 * sits inside the nested DataBean, as the outer class has no fields.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

/**
 * Withdrawal records. Only the data part is read.
 */
public class WithdralLogEntity {

    public static class DataBean {

        private List<DataListBean> dataList;
        private int totalCount;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * One withdrawal; tradeDate is in milliseconds.
         */
        public static class DataListBean {

            /**
             * A long, so ids beyond int range are kept whole.
             */
            private long tranlogId;
            private String txBankName;
            private String txCard;
            /**
             * amount and fee are doubles, so adding them can show binary rounding, as with 0.1 +
             * 0.2 giving 0.30000000000000004.
             */
            private double amount;
            private double fee;
            private long tradeDate;

            public double getAmount() {
                return amount;
            }

            public double getFee() {
                return fee;
            }

            public long getTradeDate() {
                return tradeDate;
            }

            public long getTranlogId() {
                return tranlogId;
            }

            public String getTxBankName() {
                return txBankName;
            }

            public String getTxCard() {
                return txCard;
            }
        }
    }
}
