/*
 * Mutable holder of a resp_code, resp_message and one DataBean describing a single device: shop,
 * product category, activation time, qualification counts and amounts, target window and freeze
 * state. The outer class only carries those three fields, and all the detail lives in the nested
 * DataBean. That DataBean is Serializable, so the detail object can be passed on its own through
 * Java serialization. Apart from remark, every accessor stores and returns its field unchanged.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;

public class DeviceDetailEntity {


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
     * Only this nested class implements Serializable and the outer wrapper does not, so code that
     * serializes must hold the DataBean itself. Every field is a String, Integer or primitive, and
     * each of those serializes by default.
     */
    public static class DataBean implements Serializable {


        /**
         * The qualified_total_amt and qualified_total_count pair sits beside qualified_amt and
         * qualified_count, and nothing in this class derives one pair from the other, so each
         * holds whatever was set.
         */
        private double qualified_total_amt;

        private int qualified_total_count;

        /**
         * activate_time is kept as text; no date parsing happens here.
         */
        private String activate_time;
        private String shop_name;
        private String shop_level;
        private String product_category_name;
        private String product_category_code;
        private String device_pic_url;
        private String device_name;
        private String device_mode;
        private String sn;
        private String shop_code;
        private String wx_status;

        /**
         * Boxed, unlike the other int fields, so null can mean no value was provided; unboxing it
         * into an int without a null check throws NullPointerException.
         */
        private Integer is_freeze;

        private int qualified_count;

        private double qualified_amt;

        /**
         * Primitive int, so an unset flag reads as 0, the same as an explicit 0.
         */
        private int qualified_flag;

        private int target_reward_settle;

        /**
         * The start and end of the target window stay as strings; neither their order nor their
         * date format is enforced.
         */
        private String target_start_date;
        private String target_end_date;
        private String target_check_version;
        private String target_check_version_name;
        private String remark;
        /**
         * Only a getter exists for this field, and no method of this class assigns it.
         */
        private String iccNo;

        public String getActivate_time() {
            return activate_time;
        }

        public void setActivate_time(String activate_time) {
            this.activate_time = activate_time;
        }

        public String getDevice_mode() {
            return device_mode;
        }

        public void setDevice_mode(String device_mode) {
            this.device_mode = device_mode;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getDevice_pic_url() {
            return device_pic_url;
        }

        public void setDevice_pic_url(String device_pic_url) {
            this.device_pic_url = device_pic_url;
        }

        public String getIccNo() {
            return iccNo;
        }

        public String getProduct_category_code() {
            return product_category_code;
        }

        public void setProduct_category_code(String product_category_code) {
            this.product_category_code = product_category_code;
        }

        public String getProduct_category_name() {
            return product_category_name;
        }

        public void setProduct_category_name(String product_category_name) {
            this.product_category_name = product_category_name;
        }

        public String getShop_code() {
            return shop_code;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public String getShop_level() {
            return shop_level;
        }

        public void setShop_level(String shop_level) {
            this.shop_level = shop_level;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getWx_status() {
            return wx_status;
        }

        public void setWx_status(String wx_status) {
            this.wx_status = wx_status;
        }

        public int getQualified_count() {
            return qualified_count;
        }

        public void setQualified_count(int qualified_count) {
            this.qualified_count = qualified_count;
        }

        public double getQualified_amt() {
            return qualified_amt;
        }

        public void setQualified_amt(double qualified_amt) {
            this.qualified_amt = qualified_amt;
        }

        public int getQualified_flag() {
            return qualified_flag;
        }

        public void setQualified_flag(int qualified_flag) {
            this.qualified_flag = qualified_flag;
        }

        public int getTarget_reward_settle() {
            return target_reward_settle;
        }

        public void setTarget_reward_settle(int target_reward_settle) {
            this.target_reward_settle = target_reward_settle;
        }

        public String getTarget_start_date() {
            return target_start_date;
        }

        public void setTarget_start_date(String target_start_date) {
            this.target_start_date = target_start_date;
        }

        public String getTarget_end_date() {
            return target_end_date;
        }

        public void setTarget_end_date(String target_end_date) {
            this.target_end_date = target_end_date;
        }

        public String getTarget_check_version() {
            return target_check_version;
        }

        public void setTarget_check_version(String target_check_version) {
            this.target_check_version = target_check_version;
        }

        public String getTarget_check_version_name() {
            return target_check_version_name;
        }

        public void setTarget_check_version_name(String target_check_version_name) {
            this.target_check_version_name = target_check_version_name;
        }

        public Integer getIs_freeze() {
            return is_freeze;
        }

        public void setIs_freeze(Integer is_freeze) {
            this.is_freeze = is_freeze;
        }

        /**
         * Returns "" instead of null, so callers can display or compare the remark without a null
         * check; a field still at its default null also reads as "".
         */
        public String getRemark() {
            return remark == null ? "" : remark;
        }

        /**
         * Null is turned into "" on the way in as well, so after any call to this setter the field
         * itself is non-null.
         */
        public void setRemark(String remark) {
            this.remark = remark == null ? "" : remark;
        }

        public double getQualified_total_amt() {
            return qualified_total_amt;
        }

        public void setQualified_total_amt(double qualified_total_amt) {
            this.qualified_total_amt = qualified_total_amt;
        }

        public int getQualified_total_count() {
            return qualified_total_count;
        }

        public void setQualified_total_count(int qualified_total_count) {
            this.qualified_total_count = qualified_total_count;
        }

        /**
         * Prints only the identity, shop, category and picture fields and leaves out the
         * qualification numbers, target window, freeze state, remark and iccNo. Two objects with
         * identical printed text can therefore still differ.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "device_mode='" + device_mode + '\'' +
                    ", sn='" + sn + '\'' +
                    ", activate_time='" + activate_time + '\'' +
                    ", shop_name='" + shop_name + '\'' +
                    ", shop_code='" + shop_code + '\'' +
                    ", shop_level='" + shop_level + '\'' +
                    ", wx_status='" + wx_status + '\'' +
                    ", product_category_name='" + product_category_name + '\'' +
                    ", product_category_code='" + product_category_code + '\'' +
                    ", device_pic_url='" + device_pic_url + '\'' +
                    ", device_name='" + device_name + '\'' +
                    '}';
        }
    }
}
