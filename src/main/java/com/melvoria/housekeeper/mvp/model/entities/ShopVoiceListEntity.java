/*
 * Holds a code, a message and one block with an integer total and a list of shop rows, on top of
 * CommonEntity. Each row has a shop code, shop name, merchant number and a push-status string.
 * taglle flips that status in place, so a caller changes a row's state by calling it and then
 * reading getPushStatus.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.text.TextUtils;

import java.util.List;

public class ShopVoiceListEntity extends CommonEntity {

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
         * Kept apart from rows, and nothing here keeps the two in step.
         */
        private int total;
        private List<DataListBean> rows;

        public List<DataListBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }


        public void setRows(List<DataListBean> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class DataListBean {

            private String shopCode;
            private String shopName;
            private String merchantNo;
            /**
             * taglle compares this only against "1", so any other value, null included, counts as
             * off there.
             */
            private String pushStatus;

            public String getMerchantNo() {
                return merchantNo;
            }

            public String getPushStatus() {
                return pushStatus;
            }

            public String getShopCode() {
                return shopCode;
            }

            public String getShopName() {
                return shopName;
            }

            public void setMerchantNo(String merchantNo) {
                this.merchantNo = merchantNo;
            }

            public void setPushStatus(String pushStatus) {
                this.pushStatus = pushStatus;
            }

            public void setShopCode(String shopCode) {
                this.shopCode = shopCode;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            // Switches pushStatus between "1" and "0"; any other value becomes "1".
            public void taglle(){
                // TextUtils.equals accepts null on either side, so a null status takes the else
                // branch instead of throwing. Example: "1" becomes "0", and calling again turns
                // that "0" back into "1".
                if (TextUtils.equals(pushStatus,"1")){
                    pushStatus="0";
                }else{
                    pushStatus="1";
                }
            }
        }
    }
}
