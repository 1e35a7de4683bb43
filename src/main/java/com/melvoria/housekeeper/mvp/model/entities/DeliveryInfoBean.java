/*
 * Plain mutable holder pairing a resp_code and resp_message with one DataBean of delivery figures.
 * Every accessor reads or writes its field directly with no checks, so callers get back exactly
 * what was stored, including null for the strings and the payload. DataBean groups the amounts,
 * fees, store id and target date that travel together.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class DeliveryInfoBean {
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
     * Static nested class, so it keeps no link to an outer instance and can be built and filled on
     * its own.
     */
    public static class DataBean {
        /**
         * The numeric fields are primitives, so an unset value reads as 0.0 (or 0 for storeId) and
         * looks the same as a real zero.
         */
        private double deliveryAmount;
        private double deliveryArea;
        private double deliveryFee;
        private double packingFee;
        private double selfPackingFee;
        private int storeId;
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String targetDate;

        public double getDeliveryAmount() {
            return deliveryAmount;
        }

        public double getDeliveryArea() {
            return deliveryArea;
        }

        public double getDeliveryFee() {
            return deliveryFee;
        }

        public double getPackingFee() {
            return packingFee;
        }

        public double getSelfPackingFee() {
            return selfPackingFee;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getTargetDate() {
            return targetDate;
        }

        public void setDeliveryAmount(double deliveryAmount) {
            this.deliveryAmount = deliveryAmount;
        }

        public void setDeliveryArea(double deliveryArea) {
            this.deliveryArea = deliveryArea;
        }

        public void setDeliveryFee(double deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setPackingFee(double packingFee) {
            this.packingFee = packingFee;
        }

        public void setSelfPackingFee(double selfPackingFee) {
            this.selfPackingFee = selfPackingFee;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setTargetDate(String targetDate) {
            this.targetDate = targetDate;
        }
    }
}
