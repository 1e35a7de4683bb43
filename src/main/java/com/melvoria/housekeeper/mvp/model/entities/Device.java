/*
 * Wraps a device list reply: a status code and message, plus a DataBean holding a total count and
 * an ArrayList of DeviceEntity.DataBean entries.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class Device {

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
     * Serializable so the bean can travel in a Bundle or Intent. Java serialization also writes
     * every element of dataList, so those elements must be Serializable too, or writing throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{

        /**
         * Stored apart from dataList and not derived from its size, so the two can differ.
         */
        private int totalCount;
        private ArrayList<DeviceEntity.DataBean> dataList;

        public ArrayList<DeviceEntity.DataBean> getDataList() {
            return dataList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setDataList(ArrayList<DeviceEntity.DataBean> dataList) {
            this.dataList = dataList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
