/*
 * Groups record items under time labels. The outer object holds a total count and a list of
 * DataBean groups, and each group pairs a time string with its RecordItemBean list.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.util.ArrayList;

public class RecordBean {

    /**
     * Stored on its own and not derived from the list, so it can differ from the number of groups
     * or items.
     */
    private int totalCount;

    private ArrayList<DataBean> mDataBean;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<DataBean> getDataBean() {
        return mDataBean;
    }

    public void setDataBean(ArrayList<DataBean> dataBeans) {
        this.mDataBean = dataBeans;
    }

    /**
     * One time bucket; the constructor takes both the label and its item list, which is stored by
     * reference.
     */
    public static class DataBean {

        private String time;

        private ArrayList<RecordItemBean> data;

        public DataBean(String time, ArrayList<RecordItemBean> data) {
            this.time = time;
            this.data = data;
        }

        public ArrayList<RecordItemBean> getData() {
            return data;
        }

        public String getTime() {
            return time;
        }

        public void setData(ArrayList<RecordItemBean> data) {
            this.data = data;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                   "time='" + time + '\'' +
                   ", data=" + data +
                   '}';
        }
    }

    @Override
    public String toString() {
        // Nests the DataBean strings, which in turn print each item list, so printing the outer
        // object prints every group.
        return "RecordBean{" +
               "totalCount=" + totalCount +
               ", mDataBean=" + mDataBean +
               '}';
    }
}
