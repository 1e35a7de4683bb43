/*
 * Wraps a device detail reply: a status code and message, plus a Serializable DataBean that pairs
 * one DeviceDetailEntity.DataBean with a count kept as text.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;

public class DeviceDetail {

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
     * Serializing this also serializes dataList, a DeviceDetailEntity.DataBean, which is
     * Serializable too.
     */
    public static class DataBean implements Serializable{

        /**
         * Holds a single DeviceDetailEntity.DataBean, not a list, and is null until setDataList
         * runs.
         */
        private DeviceDetailEntity.DataBean dataList;
        /**
         * Kept as a String here, unlike the int totalCount in Device, so numeric use needs parsing
         * and a null check.
         */
        private String totalCount;

        public DeviceDetailEntity.DataBean getDataList() {
            return dataList;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setDataList(DeviceDetailEntity.DataBean dataList) {
            this.dataList = dataList;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

    }
}
