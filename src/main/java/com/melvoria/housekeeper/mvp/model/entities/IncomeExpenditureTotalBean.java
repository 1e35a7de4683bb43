/*
 * Holds a response code and message around one data object with two totals, income and cost, as
 * doubles. Only the inner DataBean implements Serializable; the outer class does not.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;

public class IncomeExpenditureTotalBean {

    private String resp_code;
    private String resp_message;
    private DataBean data;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public DataBean getData() {
        return data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public double getTotalIncomeAmt() {
            return totalIncomeAmt;
        }

        public void setTotalIncomeAmt(double totalIncomeAmt) {
            this.totalIncomeAmt = totalIncomeAmt;
        }

        public double getTotalCostAmt() {
            return totalCostAmt;
        }

        public void setTotalCostAmt(double totalCostAmt) {
            this.totalCostAmt = totalCostAmt;
        }

        /**
         * Package-private and declared after the accessors; both default to 0.0, so an unset total
         * reads the same as a real zero.
         */
        double totalIncomeAmt;
        double totalCostAmt;
    }
}
