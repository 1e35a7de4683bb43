/*
 * Holds a code, a message and a list of records. Each record has a creation time, a partner name
 * and phone, two remark strings, a serial number, an integer status and a category text. Every
 * field is returned exactly as stored except the category text. Both its setter and its getter
 * turn null into an empty string, so callers can use it without a null check.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

public class RepairEntity {


    private ArrayList<DataBean> data;

    private String resp_code;
    private String resp_message;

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

        private String create_time;
        private String partner_name;
        private String partner_phone;
        private String req_wx_back_remark;
        private String req_wx_remark;
        private String sn;
        /**
         * This is a primitive int, so a record whose status was never set reads as 0 and cannot be
         * told apart from a real 0.
         */
        private int status;
        private String wx_category_content;

        public String getCreate_time() {
            return create_time;
        }

        public String getPartner_name() {
            return partner_name;
        }

        public String getPartner_phone() {
            return partner_phone;
        }

        public String getReq_wx_back_remark() {
            return req_wx_back_remark;
        }

        public String getReq_wx_remark() {
            return req_wx_remark;
        }

        public String getSn() {
            return sn;
        }

        public int getStatus() {
            return status;
        }

        public String getWx_category_content() {
            // Checks for null again here because a fresh record whose setter was never called
            // still holds null in the field.
            return wx_category_content == null ? "" : wx_category_content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setPartner_name(String partner_name) {
            this.partner_name = partner_name;
        }

        public void setPartner_phone(String partner_phone) {
            this.partner_phone = partner_phone;
        }

        public void setReq_wx_back_remark(String req_wx_back_remark) {
            this.req_wx_back_remark = req_wx_back_remark;
        }

        public void setReq_wx_remark(String req_wx_remark) {
            this.req_wx_remark = req_wx_remark;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWx_category_content(String wx_category_content) {
            // Normalizes on the way in as well, so the field itself holds "" whenever this setter
            // was the last writer with null.
            this.wx_category_content = wx_category_content == null ? "" : wx_category_content;
        }
    }


}
