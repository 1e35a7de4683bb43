/*
 * Holds a response envelope with a code, a message and a list of device entries, each entry a
 * plain set of device fields. The class has no logic: every getter returns the field as stored, so
 * data may be null when nothing set it, and callers should check it before iterating.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class DeviceList {

    private String resp_code;
    private String resp_message;
    /**
     * Null until setData is called; no empty list is substituted.
     */
    private List<DataBean> data;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an outer DeviceList; relateQRVoiceCard
     * defaults to 0 when unset and the String fields default to null.
     */
    public static class DataBean {

        private String sn;
        private int relateQRVoiceCard;
        private String device_name;
        private String device_pic_url;
        private String product_category;
        private String isFittings;
        private String canBind;

        public String getSn() {
            return sn;
        }

        public int getRelateQRVoiceCard() {
            return relateQRVoiceCard;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_pic_url() {
            return device_pic_url;
        }

        /**
         * product_category, isFittings and canBind have getters but no setters in this class, so
         * code here cannot assign them; isFittings and canBind are Strings, not booleans, so
         * compare their text.
         */
        public String getProduct_category() {
            return product_category;
        }

        public String getIsFittings() {
            return isFittings;
        }

        public String getCanBind() {
            return canBind;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setRelateQRVoiceCard(int relateQRVoiceCard) {
            this.relateQRVoiceCard = relateQRVoiceCard;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setDevice_pic_url(String device_pic_url) {
            this.device_pic_url = device_pic_url;
        }
    }
}
