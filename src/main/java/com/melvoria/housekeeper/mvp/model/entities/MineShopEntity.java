/*
 * Holds a response code, a message and a list of DataBean shop entries. It extends CommonEntity
 * while declaring its own resp_code and resp_message fields, and the accessors here read and write
 * those fields. DataBean only stores values: its ints read as 0 and its strings as null when never
 * set.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

public class MineShopEntity   extends CommonEntity{

    private String resp_code;
    private String resp_message;
    /**
     * Typed as ArrayList rather than List, so setData accepts only an ArrayList and getData
     * returns the same instance, not a copy.
     */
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

    public static class DataBean {

        private String shopCode;
        private int shopId;
        private String shopName;
        private int shopStatus;
        private int totalDevice;

        public String getShopCode() {
            return shopCode;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public int getShopStatus() {
            return shopStatus;
        }

        public int getTotalDevice() {
            return totalDevice;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopStatus(int shopStatus) {
            this.shopStatus = shopStatus;
        }

        public void setTotalDevice(int totalDevice) {
            this.totalDevice = totalDevice;
        }
    }

}
