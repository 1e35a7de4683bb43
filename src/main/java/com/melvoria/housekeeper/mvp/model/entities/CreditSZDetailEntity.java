/*
 * Response holder that extends CommonEntity and adds a result code, a message and one DataBean
 * describing a single transaction log entry: amount, creation time, log number, date, type code
 * and type text. Every member is a plain getter or setter.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class CreditSZDetailEntity extends CommonEntity {


    /**
     * Stays null until setData runs or a parser fills it, so check it before reading entry
     * details.
     */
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
        /**
         * amount is a double, so sums of many amounts can pick up binary rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double amount;
        /**
         * createTime and translogDate are longs, unlike the string times in CouponBean. Nothing
         * here fixes their unit, so check what the sender uses before converting them.
         */
        private long createTime;
        private String transLogNo;
        private long translogDate;
        /**
         * translogType is the numeric code and translogTypeDesc its text, and nothing here keeps
         * the two consistent.
         */
        private int translogType;
        private String translogTypeDesc;


        public double getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTransLogNo() {
            return transLogNo;
        }

        public long getTranslogDate() {
            return translogDate;
        }

        public int getTranslogType() {
            return translogType;
        }

        public String getTranslogTypeDesc() {
            return translogTypeDesc;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setTransLogNo(String transLogNo) {
            this.transLogNo = transLogNo;
        }

        public void setTranslogDate(long translogDate) {
            this.translogDate = translogDate;
        }

        public void setTranslogType(int translogType) {
            this.translogType = translogType;
        }

        public void setTranslogTypeDesc(String translogTypeDesc) {
            this.translogTypeDesc = translogTypeDesc;
        }
    }
}
