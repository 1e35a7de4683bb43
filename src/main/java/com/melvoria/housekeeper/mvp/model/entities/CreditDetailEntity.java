/*
 * Carries the reply for one transaction's detail: a status code and message at the top, and a
 * DataBean whose fields describe that single transaction. Every member is a plain getter or
 * setter, so nothing is checked, derived or converted here, and values come out exactly as they
 * went in. Callers read getResp_code and getResp_message first, then getData for the record
 * itself. Fields that are never set keep Java defaults: null for strings and for the nested bean,
 * and 0 for numbers.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class CreditDetailEntity extends CommonEntity {

    /**
     * Stays null until setData runs, so getData can return null and callers must check it before
     * reading any transaction field.
     */
    private DataBean data;
    /**
     * Held as text, not a number, so comparing it against an expected code must use equals rather
     * than ==.
     */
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

    /**
     * Static nested class, so a DataBean can be created and filled without an enclosing
     * CreditDetailEntity; it holds one transaction record and does nothing beyond field access.
     */
    public static class DataBean {

        private String oriTransNo;
        private String commodity;
        /**
         * Two kinds of time sit side by side: createdAt and updatedAt are long values, while
         * transTime is a String. Nothing here converts between them, so each must be read in the
         * form it arrives in.
         */
        private long createdAt;
        private int divideFlag;
        private String cardType;
        private int settleStatus;
        private String transNo;
        /**
         * Money is held as double, so summing amounts can pick up binary rounding error (0.1 + 0.2
         * gives 0.30000000000000004); round or format before showing or comparing totals.
         */
        private double costAmt;
        private double feeAmt;
        private String paywayCode;
        /**
         * transAmt and transAmtTotal are stored independently; the class never sums one or checks
         * it against the other.
         */
        private double transAmt;
        private String merchantNo;
        private double transAmtTotal;
        private int directType;
        private String transFrom;
        private String divideNo;
        private String settleType;
        private String transTime;
        private int version;
        private String tid;
        private String cardNo;
        private long updatedAt;
        /**
         * acctDate and stlmDate are plain ints, unlike the long timestamps above; an unset one
         * reads as 0, which cannot be told apart from a real 0.
         */
        private int stlmDate;
        /**
         * This numeric id is separate from the string transNo; both are stored as given, with no
         * check that they belong together.
         */
        private long id;
        private String transStatus;
        private int acctDate;
        private String outRespMsg;
        private int realtimeFlag;
        private String settleTransNo;
        private String transType;
        private String accountNo;

        /**
         * Getters hand back the stored value directly, with no null substitution, so a missing
         * string field returns null.
         */
        public String getAccountNo() {
            return accountNo;
        }

        public int getAcctDate() {
            return acctDate;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCommodity() {
            return commodity;
        }

        public double getCostAmt() {
            return costAmt;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public int getDirectType() {
            return directType;
        }

        public int getDivideFlag() {
            return divideFlag;
        }

        public String getDivideNo() {
            return divideNo;
        }

        public double getFeeAmt() {
            return feeAmt;
        }

        public long getId() {
            return id;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getOriTransNo() {
            return oriTransNo;
        }

        public String getOutRespMsg() {
            return outRespMsg;
        }

        public String getPaywayCode() {
            return paywayCode;
        }

        public int getRealtimeFlag() {
            return realtimeFlag;
        }

        public int getSettleStatus() {
            return settleStatus;
        }

        public String getSettleTransNo() {
            return settleTransNo;
        }

        public String getSettleType() {
            return settleType;
        }

        public int getStlmDate() {
            return stlmDate;
        }

        public String getTid() {
            return tid;
        }

        public double getTransAmt() {
            return transAmt;
        }

        public double getTransAmtTotal() {
            return transAmtTotal;
        }

        public String getTransFrom() {
            return transFrom;
        }

        public String getTransNo() {
            return transNo;
        }

        public String getTransStatus() {
            return transStatus;
        }

        public String getTransTime() {
            return transTime;
        }

        public String getTransType() {
            return transType;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public int getVersion() {
            return version;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setAcctDate(int acctDate) {
            this.acctDate = acctDate;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCommodity(String commodity) {
            this.commodity = commodity;
        }

        public void setCostAmt(int costAmt) {
            this.costAmt = costAmt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setDirectType(int directType) {
            this.directType = directType;
        }

        public void setDivideFlag(int divideFlag) {
            this.divideFlag = divideFlag;
        }

        public void setDivideNo(String divideNo) {
            this.divideNo = divideNo;
        }

        public void setFeeAmt(int feeAmt) {
            this.feeAmt = feeAmt;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setOriTransNo(String oriTransNo) {
            this.oriTransNo = oriTransNo;
        }

        public void setOutRespMsg(String outRespMsg) {
            this.outRespMsg = outRespMsg;
        }

        public void setPaywayCode(String paywayCode) {
            this.paywayCode = paywayCode;
        }

        public void setRealtimeFlag(int realtimeFlag) {
            this.realtimeFlag = realtimeFlag;
        }

        public void setSettleStatus(int settleStatus) {
            this.settleStatus = settleStatus;
        }

        public void setSettleTransNo(String settleTransNo) {
            this.settleTransNo = settleTransNo;
        }

        public void setSettleType(String settleType) {
            this.settleType = settleType;
        }

        public void setStlmDate(int stlmDate) {
            this.stlmDate = stlmDate;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTransAmt(int transAmt) {
            this.transAmt = transAmt;
        }

        public void setTransAmtTotal(int transAmtTotal) {
            this.transAmtTotal = transAmtTotal;
        }

        public void setTransFrom(String transFrom) {
            this.transFrom = transFrom;
        }

        public void setTransNo(String transNo) {
            this.transNo = transNo;
        }

        public void setTransStatus(String transStatus) {
            this.transStatus = transStatus;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public void setTransType(String transType) {
            this.transType = transType;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
