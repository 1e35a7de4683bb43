/*
 * Holds a response code, a message and one DataBean with a shop's address, code, name and device
 * list. Only DataBean implements Serializable, so a DataBean can be written to a stream or put
 * into a Bundle on its own. The outer object cannot be serialized as a whole.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class ModifyShopEntity {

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

    public static class DataBean implements Serializable{

        private String shop_addr;
        private String shop_code;
        /**
         * Serializing a DataBean also serializes this list, so each RelateDeviceEntity.DataBean in
         * it must be serializable at runtime; getShop_devices returns the stored list itself, not
         * a copy.
         */
        private ArrayList<RelateDeviceEntity.DataBean> shop_devices;
        private String shop_name;

        public String getShop_addr() {
            return shop_addr;
        }

        public String getShop_code() {
            return shop_code;
        }

        public ArrayList<RelateDeviceEntity.DataBean> getShop_devices() {
            return shop_devices;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_addr(String shop_addr) {
            this.shop_addr = shop_addr;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public void setShop_devices(ArrayList<RelateDeviceEntity.DataBean> shop_devices) {
            this.shop_devices = shop_devices;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
