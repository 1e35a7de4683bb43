/*
 * Models a page of notices: a total count plus a list of notice records, each carrying its own
 * paging values, a nested pagination object and notice fields such as type, content, read and push
 * flags and creation time. Nothing here computes anything; each getter returns the stored value,
 * and no field is kept in step with another.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class DeviceNoticeBean {

    /**
     * Stored as given, not derived from dataList, so it can differ from dataList.size(), for
     * example totalCount 37 with a page of 10 records.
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

        /**
         * A record holds page values twice: pageNum and pageSize here, and pageIndex and pageSize
         * inside pagination; setting one pair does not update the other, and pagination is null
         * unless set.
         */
        private PaginationBean pagination;
        private int pageNum;
        private int pageSize;
        private int id;
        private String merchantNo;
        private int noticeType;
        private String content;
        /**
         * readFlag and pushFlag are ints, not booleans; the meaning of each value is not defined
         * in this class.
         */
        private int readFlag;
        private int pushFlag;
        /**
         * createTime (a long) and createTimeStr are independent; changing one leaves the other as
         * it was.
         */
        private long createTime;
        private String createTimeStr;

        public PaginationBean getPagination() {
            return pagination;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getId() {
            return id;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public int getNoticeType() {
            return noticeType;
        }

        /**
         * content has a getter but no setter, so code here cannot assign it.
         */
        public String getContent() {
            return content;
        }

        public int getReadFlag() {
            return readFlag;
        }

        public int getPushFlag() {
            return pushFlag;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public void setReadFlag(int readFlag) {
            this.readFlag = readFlag;
        }

        public void setPushFlag(int pushFlag) {
            this.pushFlag = pushFlag;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public static class PaginationBean {

            private int pageIndex;
            private int pageSize;

            public int getPageIndex() {
                return pageIndex;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }
        }
    }
}
