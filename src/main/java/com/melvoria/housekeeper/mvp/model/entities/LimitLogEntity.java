/*
 * Holds a response code and message around a page of limit log records: a total count and a list
 * of entries. Each entry pairs an ori and a current value for two amounts, a single maximum and a
 * day total maximum, alongside request and merchant ids, creation and update times and three
 * status strings. The classes only store values; nothing compares the paired amounts or keeps the
 * count in step with the list.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class LimitLogEntity {

    private String resp_code;
    private String resp_message;
    /**
     * Null until setData is called, so reaching getData().getDataList() needs a null check at each
     * level.
     */
    private DataBean data;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public DataBean getData() {
        return data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as given, not computed from dataList, so it can exceed dataList.size() when the
         * list holds one page.
         */
        private int totalCount;
        private List<DataListBean> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private int id;
            private String reqId;
            private String merchantNo;
            /**
             * The four amounts are ints, so they hold whole numbers only and default to 0 when
             * unset; any difference is left to the caller, e.g. oriSingleMaxAmt 5000 and
             * currentSingleMaxAmt 8000 give 3000.
             */
            private int oriSingleMaxAmt;
            private int currentSingleMaxAmt;
            private int oriDayTotalMaxAmt;
            private int currentDayTotalMaxAmt;
            /**
             * createTime and updateTime are independent longs; setting one does not touch the
             * other.
             */
            private long createTime;
            private long updateTime;
            /**
             * applyStatus, remark and status are free Strings; no set of allowed values is fixed
             * here.
             */
            private String applyStatus;
            private String remark;
            private String status;

            public int getId() {
                return id;
            }

            public String getReqId() {
                return reqId;
            }

            public String getMerchantNo() {
                return merchantNo;
            }

            public int getOriSingleMaxAmt() {
                return oriSingleMaxAmt;
            }

            public int getCurrentSingleMaxAmt() {
                return currentSingleMaxAmt;
            }

            public int getOriDayTotalMaxAmt() {
                return oriDayTotalMaxAmt;
            }

            public int getCurrentDayTotalMaxAmt() {
                return currentDayTotalMaxAmt;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getApplyStatus() {
                return applyStatus;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setReqId(String reqId) {
                this.reqId = reqId;
            }

            public void setMerchantNo(String merchantNo) {
                this.merchantNo = merchantNo;
            }

            public void setOriSingleMaxAmt(int oriSingleMaxAmt) {
                this.oriSingleMaxAmt = oriSingleMaxAmt;
            }

            public void setCurrentSingleMaxAmt(int currentSingleMaxAmt) {
                this.currentSingleMaxAmt = currentSingleMaxAmt;
            }

            public void setOriDayTotalMaxAmt(int oriDayTotalMaxAmt) {
                this.oriDayTotalMaxAmt = oriDayTotalMaxAmt;
            }

            public void setCurrentDayTotalMaxAmt(int currentDayTotalMaxAmt) {
                this.currentDayTotalMaxAmt = currentDayTotalMaxAmt;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setApplyStatus(String applyStatus) {
                this.applyStatus = applyStatus;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
