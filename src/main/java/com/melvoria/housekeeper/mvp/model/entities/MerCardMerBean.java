/*
 * Holds one page of customer rows, four page counters plus a list of RowsBean, and does no
 * conversion: each getter returns exactly what the matching setter or a mapper stored. Unlike the
 * RowsBean in MerCardDeleteBean, this RowsBean implements neither Parcelable nor Serializable and
 * computes no values. It therefore cannot be put into a Bundle directly.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class MerCardMerBean {

    private int pageIndex;
    private int pageSize;
    /**
     * Null until set; getRows hands back this same list, so callers that modify it modify this
     * page's rows.
     */
    private List<RowsBean> rows;
    private int total;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Every int field here reads as 0 when never set, so a stored 0 cannot be told apart from a
     * missing value; the string fields read as null.
     */
    public static class RowsBean {

        private int consumeCount;
        private String createTime;
        private int customerId;
        private int level;
        /**
         * memberCardStatus and status are separate ints, and no link between them is enforced in
         * this class.
         */
        private int memberCardStatus;
        private int merCustomerId;
        private String merchantNo;
        private String mobile;
        private String name;
        private String openId;
        private int sex;
        private int status;
        private String unionId;

        public int getConsumeCount() {
            return consumeCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCustomerId() {
            return customerId;
        }

        public int getLevel() {
            return level;
        }

        public int getMemberCardStatus() {
            return memberCardStatus;
        }

        public int getMerCustomerId() {
            return merCustomerId;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOpenId() {
            return openId;
        }

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setConsumeCount(int consumeCount) {
            this.consumeCount = consumeCount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMemberCardStatus(int memberCardStatus) {
            this.memberCardStatus = memberCardStatus;
        }

        public void setMerCustomerId(int merCustomerId) {
            this.merCustomerId = merCustomerId;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }
    }
}
