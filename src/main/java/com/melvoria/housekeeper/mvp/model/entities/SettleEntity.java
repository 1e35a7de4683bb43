/*
 * Holds a code, a message and one record of bank details: company name, bank name, bank number and
 * merchant type, each only stored and returned.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class SettleEntity {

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

    /**
     * This class is not static, so each DataBean is bound to an enclosing SettleEntity instance.
     * Code outside the class must create it as outer.new DataBean().
     */
    public class DataBean {

        private String bank_company_name;
        private String bank_name;
        private String bank_no;
        private String merchant_type;

        public String getBank_company_name() {
            return bank_company_name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_no() {
            return bank_no;
        }

        public String getMerchant_type() {
            return merchant_type;
        }

        public void setBank_company_name(String bank_company_name) {
            this.bank_company_name = bank_company_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }

        public void setMerchant_type(String merchant_type) {
            this.merchant_type = merchant_type;
        }
    }
}
