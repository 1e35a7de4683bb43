/*
 * Lists devices with name, picture URL, serial number and binding flag. Only isBind has a setter,
 * so a row's flag can be changed in place after a bind or unbind while the rest stays as received.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

/**
 * Devices that can be tied to an X-POS; isBind is 1 when tied.
 */
public class XPosRelateDeviceList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String sn;
        private String device_name;
        private String device_pic_url;
        private int isBind;

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_pic_url() {
            return device_pic_url;
        }

        public int getIsBind() {
            return isBind;
        }

        public String getSn() {
            return sn;
        }

        /**
         * Accepts any int; only 1 means tied.
         */
        public void setIsBind(int isBind) {
            this.isBind = isBind;
        }
    }
}
