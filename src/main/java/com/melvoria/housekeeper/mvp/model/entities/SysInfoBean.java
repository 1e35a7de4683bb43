/*
 * Carries one page of notice data, its paging values and a set of per-notice fields in a single
 * object, with a nested type that holds a total count and a list of notice rows. Every accessor
 * stores or returns its field unchanged, so nothing is validated or derived here, and each
 * reference field reads as null until it is set. The pagination value reuses the paging type
 * nested in DeviceNoticeBean through the import above, so any change to that type also changes
 * what this class holds.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import com.melvoria.housekeeper.mvp.model.entities.DeviceNoticeBean.DataListBean.PaginationBean;

import java.util.ArrayList;

public class SysInfoBean {

    /**
     * pageNum and pageSize are plain ints with no range check, and a fresh object holds 0 for both
     * of them and for noticeCount.
     */
    private int pageNum;
    private int pageSize;
    private PaginationBean pagination;
    private PlatformNoticePageDataBean platformNoticePageData;
    private String noticeType;
    private String id;
    /**
     * readFlag and pushFlag are Strings rather than booleans, and this class never converts them,
     * so whatever flag text was set is returned as is.
     */
    private String readFlag;
    private String pushFlag;
    private String merchantNo;
    private String content;
    /**
     * createTimeStr and createTime are both Strings and are stored independently, so neither is
     * computed from the other.
     */
    private String createTimeStr;
    private int noticeCount;
    private String createTime;
    private SettleException sysNotice;
    private SettleException settleException;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getId() {
        return id;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public PlatformNoticePageDataBean getPlatformNoticePageData() {
        return platformNoticePageData;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public SettleException getSettleException() {
        return settleException;
    }

    public SettleException getSysNotice() {
        return sysNotice;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setPlatformNoticePageData(PlatformNoticePageDataBean platformNoticePageData) {
        this.platformNoticePageData = platformNoticePageData;
    }

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }


    /**
     * Groups the notice rows with a totalCount that is stored separately. totalCount can therefore
     * exceed dataList.size() when only one page is held, for example 25 in total with 10 rows
     * present.
     */
    public static class PlatformNoticePageDataBean {

        private int totalCount;
        private ArrayList<DataListBean> dataList;

        public ArrayList<DataListBean> getDataList() {
            return dataList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setDataList(ArrayList<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One notice row. Its id is an int, while the outer class's id is a String, so the two ids
         * cannot be assigned to each other directly.
         */
        public static class DataListBean {

            private String content;
            private String create_date;
            private int id;
            /**
             * send_flag is a real boolean that defaults to false, unlike the String flags of the
             * outer class.
             */
            private boolean send_flag;
            private String title;
            private String update_date;

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public boolean isSend_flag() {
                return send_flag;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSend_flag(boolean send_flag) {
                this.send_flag = send_flag;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }
        }
    }
}
