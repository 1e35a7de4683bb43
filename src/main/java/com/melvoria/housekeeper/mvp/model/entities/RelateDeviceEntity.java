/*
 * Holds a code string, a message string and a list of groups, each group pairing a category name
 * with a list of serial-number entries. Each entry carries its own selection flag, so checked
 * state lives in the entries themselves and not in a separate set. The group and entry types
 * implement Serializable, but the outer class does not. A group and its entries can therefore go
 * through Java serialization on their own, while the whole object cannot.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class RelateDeviceEntity {

    private String resp_code;
    private String resp_message;
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public static class DataBean implements Serializable {

        private String product_category_name;
        private ArrayList<SnListBean> snList;

        /**
         * This is the only constructor, so every DataBean needs both values up front. It keeps the
         * caller's list reference, so later changes to that list show up here, and a null list
         * stays null.
         */
        public DataBean(String product_category_name, ArrayList<SnListBean> snList) {
            this.product_category_name = product_category_name;
            this.snList = snList;
        }

        public String getProduct_category_name() {
            return product_category_name;
        }

        public ArrayList<SnListBean> getSnList() {
            return snList;
        }

        public void setProduct_category_name(String product_category_name) {
            this.product_category_name = product_category_name;
        }

        public void setSnList(ArrayList<SnListBean> snList) {
            this.snList = snList;
        }

        public static class SnListBean implements Serializable {

            private String sn;
            /**
             * Starts false on every new entry, and only setChecked changes it afterwards.
             */
            private boolean isChecked = false;

            public String getSn() {
                return sn;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }
    }
}
