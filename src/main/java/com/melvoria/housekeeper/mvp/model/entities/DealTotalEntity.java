/*
 * Holds a trade overview reply: a status code and message, plus a DataBean with the merchant name
 * and five period summaries (TodayTradeBean, YesterdayTradeBean, PastWeekTradeBean,
 * Nearly30TradeBean and Nearly90TradeBean). Each period is its own static class with the same two
 * fields, tradeAmount as double and tradeCount as int. Because the types share no common parent,
 * code that treats the periods alike must handle each class separately. Nothing is computed, and
 * no period total is derived from another.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * des:交易概览
 */

public class DealTotalEntity {

    private DataBean data;
    private String resp_code;
    private String resp_message;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public static class DataBean {

        private String merName;
        /**
         * Any period bean stays null when absent, so check it before calling getTradeAmount or
         * getTradeCount.
         */
        private TodayTradeBean todayTrade;
        private YesterdayTradeBean yesterdayTrade;
        private PastWeekTradeBean pastWeekTrade;
        private Nearly30TradeBean nearly30Trade;
        private Nearly90TradeBean nearly90Trade;

        public String getMerName() {
            return merName;
        }

        public Nearly30TradeBean getNearly30Trade() {
            return nearly30Trade;
        }

        public Nearly90TradeBean getNearly90Trade() {
            return nearly90Trade;
        }

        public PastWeekTradeBean getPastWeekTrade() {
            return pastWeekTrade;
        }

        public TodayTradeBean getTodayTrade() {
            return todayTrade;
        }

        public YesterdayTradeBean getYesterdayTrade() {
            return yesterdayTrade;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setNearly30Trade(Nearly30TradeBean nearly30Trade) {
            this.nearly30Trade = nearly30Trade;
        }

        public void setNearly90Trade(Nearly90TradeBean nearly90Trade) {
            this.nearly90Trade = nearly90Trade;
        }

        public void setPastWeekTrade(PastWeekTradeBean pastWeekTrade) {
            this.pastWeekTrade = pastWeekTrade;
        }

        public void setTodayTrade(TodayTradeBean todayTrade) {
            this.todayTrade = todayTrade;
        }

        public void setYesterdayTrade(YesterdayTradeBean yesterdayTrade) {
            this.yesterdayTrade = yesterdayTrade;
        }

        /**
         * Stores an amount and a count as given, the same two fields every period bean has.
         */
        public static class TodayTradeBean {

            /**
             * The amount is a double, so display code should round it. Amount and count are not
             * checked against each other, so a count of 0 with a non-zero amount is stored as is.
             */
            private double tradeAmount;
            private int tradeCount;

            public double getTradeAmount() {
                return tradeAmount;
            }

            public int getTradeCount() {
                return tradeCount;
            }

            public void setTradeAmount(double tradeAmount) {
                this.tradeAmount = tradeAmount;
            }

            public void setTradeCount(int tradeCount) {
                this.tradeCount = tradeCount;
            }
        }

        /**
         * Has the same fields as TodayTradeBean but is a distinct type, so a TodayTradeBean cannot
         * be passed where this one is expected.
         */
        public static class YesterdayTradeBean {

            private double tradeAmount;
            private int tradeCount;

            public double getTradeAmount() {
                return tradeAmount;
            }

            public int getTradeCount() {
                return tradeCount;
            }

            public void setTradeAmount(double tradeAmount) {
                this.tradeAmount = tradeAmount;
            }

            public void setTradeCount(int tradeCount) {
                this.tradeCount = tradeCount;
            }
        }

        /**
         * Another distinct type with the same amount and count pair.
         */
        public static class PastWeekTradeBean {

            private double tradeAmount;
            private int tradeCount;

            public double getTradeAmount() {
                return tradeAmount;
            }

            public int getTradeCount() {
                return tradeCount;
            }

            public void setTradeAmount(double tradeAmount) {
                this.tradeAmount = tradeAmount;
            }

            public void setTradeCount(int tradeCount) {
                this.tradeCount = tradeCount;
            }
        }

        /**
         * Same shape again; its values are not tied to the shorter periods.
         */
        public static class Nearly30TradeBean {

            private double tradeAmount;
            private int tradeCount;

            public double getTradeAmount() {
                return tradeAmount;
            }

            public int getTradeCount() {
                return tradeCount;
            }

            public void setTradeAmount(double tradeAmount) {
                this.tradeAmount = tradeAmount;
            }

            public void setTradeCount(int tradeCount) {
                this.tradeCount = tradeCount;
            }
        }

        /**
         * Same shape; it is filled independently, and nothing checks that it covers the
         * Nearly30TradeBean values.
         */
        public static class Nearly90TradeBean {

            private double tradeAmount;
            private int tradeCount;

            public double getTradeAmount() {
                return tradeAmount;
            }

            public int getTradeCount() {
                return tradeCount;
            }

            public void setTradeAmount(double tradeAmount) {
                this.tradeAmount = tradeAmount;
            }

            public void setTradeCount(int tradeCount) {
                this.tradeCount = tradeCount;
            }
        }
    }
}
