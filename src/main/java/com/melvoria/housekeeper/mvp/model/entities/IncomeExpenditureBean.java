/*
 * Holds a response code and message around a data block that pairs a total count with a list of
 * records. Each record carries income and cost amounts, a settle type, a bill day and a nested
 * block of detail amounts. Only the data block and the types nested in it implement Serializable,
 * so that part can go through Java serialization on its own while the outer wrapper cannot. All
 * accessors store and return values unchanged; unset doubles read 0.0 and unset references read
 * null.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;
import java.util.List;

public class IncomeExpenditureBean {

    private DataBean data;
    /**
     * resp_code and resp_message sit outside the Serializable part, so they are not written when
     * only the data block is serialized.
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
     * Serializing this object also writes its list and every element, which works because
     * DataListBean and DetailDataBean are Serializable too. The list object held must itself be of
     * a serializable List class, or writing fails with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * totalCount is stored apart from dataList, and no code here ties it to the list size, so
         * the two can differ.
         */
        private int totalCount;
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public static class DataListBean implements Serializable {

            /**
             * One record: bookId, incomeAmt and costAmt are primitives that default to 0 and 0.0,
             * while settleType and billDay are strings kept as given and not parsed.
             */
            private int bookId;
            private double incomeAmt;
            private double costAmt;
            private String settleType;
            private String billDay;
            /**
             * Null until setDetailData runs, so callers must check it before reading the detail
             * amounts.
             */
            private DetailDataBean detailData;

            public String getBillDay() {
                return billDay;
            }

            public int getBookId() {
                return bookId;
            }

            public double getCostAmt() {
                return costAmt;
            }

            public DetailDataBean getDetailData() {
                return detailData;
            }

            public double getIncomeAmt() {
                return incomeAmt;
            }

            public String getSettleType() {
                return settleType;
            }

            public void setBillDay(String billDay) {
                this.billDay = billDay;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setCostAmt(double costAmt) {
                this.costAmt = costAmt;
            }

            public void setDetailData(DetailDataBean detailData) {
                this.detailData = detailData;
            }

            public void setIncomeAmt(double incomeAmt) {
                this.incomeAmt = incomeAmt;
            }

            public void setSettleType(String settleType) {
                this.settleType = settleType;
            }

            /**
             * All nine amounts are doubles that default to 0.0. incomeAmt here is a separate field
             * from the incomeAmt of the enclosing record, and nothing keeps the two equal or
             * derives any amount from the others.
             */
            public static class DetailDataBean implements Serializable {

                private double withdrawAmt;
                private double withdrawActualAmt;
                private double refundAmt;
                private double settleAmt;
                private double incomeFee;
                private double d0Amt;
                private double d0Fee;
                private double fee;
                private double incomeAmt;

                public double getD0Amt() {
                    return d0Amt;
                }

                public double getD0Fee() {
                    return d0Fee;
                }

                public double getFee() {
                    return fee;
                }

                public double getIncomeAmt() {
                    return incomeAmt;
                }

                public double getIncomeFee() {
                    return incomeFee;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                public double getSettleAmt() {
                    return settleAmt;
                }

                public double getWithdrawActualAmt() {
                    return withdrawActualAmt;
                }

                public double getWithdrawAmt() {
                    return withdrawAmt;
                }

                public void setD0Amt(double d0Amt) {
                    this.d0Amt = d0Amt;
                }

                public void setD0Fee(double d0Fee) {
                    this.d0Fee = d0Fee;
                }

                public void setFee(double fee) {
                    this.fee = fee;
                }

                public void setIncomeAmt(double incomeAmt) {
                    this.incomeAmt = incomeAmt;
                }

                public void setIncomeFee(double incomeFee) {
                    this.incomeFee = incomeFee;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setSettleAmt(double settleAmt) {
                    this.settleAmt = settleAmt;
                }

                public void setWithdrawActualAmt(double withdrawActualAmt) {
                    this.withdrawActualAmt = withdrawActualAmt;
                }

                public void setWithdrawAmt(double withdrawAmt) {
                    this.withdrawAmt = withdrawAmt;
                }
            }
        }
    }
}
