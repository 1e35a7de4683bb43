/*
 * Holds a response carrying a list of StlmListBean entries under the same resp_code, resp_message
 * and data envelope used elsewhere in this package. DataBean adds retCode and retDsc typed as
 * Object, and each list entry holds four String values; nothing here validates or converts
 * anything.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class RateEntity {

    private String resp_code;
    private String resp_message;
    private DataBean data;

    public String getResp_code() {
        return resp_code;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Typed as Object, so any value can be stored; a caller must check its runtime type before
         * casting or comparing it.
         */
        private Object retCode;
        private Object retDsc;
        /**
         * Null until set; the getter returns this same list, so adding or removing entries through
         * it changes the entity.
         */
        private List<StlmListBean> stlmList;

        public Object getRetCode() {
            return retCode;
        }

        public void setRetCode(Object retCode) {
            this.retCode = retCode;
        }

        public Object getRetDsc() {
            return retDsc;
        }

        public void setRetDsc(Object retDsc) {
            this.retDsc = retDsc;
        }

        public List<StlmListBean> getStlmList() {
            return stlmList;
        }

        public void setStlmList(List<StlmListBean> stlmList) {
            this.stlmList = stlmList;
        }

        public static class StlmListBean {

            private String maxAmt;
            private String paywayDesc;
            private String paywayType;
            /**
             * Like maxAmt, the rate is text; a caller doing arithmetic on it must parse it and
             * handle null or malformed values.
             */
            private String feeRate;

            public String getFeeRate() {
                return feeRate;
            }

            public void setFeeRate(String feeRate) {
                this.feeRate = feeRate;
            }

            public String getMaxAmt() {
                return maxAmt;
            }

            public void setMaxAmt(String maxAmt) {
                this.maxAmt = maxAmt;
            }

            public String getPaywayDesc() {
                return paywayDesc;
            }

            public void setPaywayDesc(String paywayDesc) {
                this.paywayDesc = paywayDesc;
            }

            public String getPaywayType() {
                return paywayType;
            }

            public void setPaywayType(String paywayType) {
                this.paywayType = paywayType;
            }
        }
    }
}
