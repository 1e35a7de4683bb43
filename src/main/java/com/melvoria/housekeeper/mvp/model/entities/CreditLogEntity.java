package com.melvoria.housekeeper.mvp.model.entities;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CreditLogEntity extends CommonEntity{
    /**
     * Null until setData runs; getData returns it unchanged.
     */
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

    public static class DataBean {

        /**
         * Paging values are stored as received; nothing here checks that pageIndex stays within
         * pages or that rows holds at most pageSize entries.
         */
        private int pageIndex;
        private int pageSize;
        private int pages;
        private int total;
        private int totalCount;

        /**
         * May be null if never set, because getRows does not substitute an empty list.
         */
        private List<DataListBean> rows;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public List<DataListBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRows(List<DataListBean> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Each instance is one group row; its children are the TransLogsBean entries in transLogs.
         */
        public static class DataListBean implements MultiItemEntity, IExpandable<DataListBean.TransLogsBean> {
            private double amt;
            private long stlmDate;
            private int transCount;
            private List<TransLogsBean> transLogs;
            /**
             * Starts false, so every group shows collapsed until the adapter calls
             * setExpanded(true). The flag belongs to this object, so it is lost when the list is
             * rebuilt from fresh instances.
             */
            protected boolean mExpandable = false;

            @Override
            public int getItemType() {
                // Type 0 marks a group row and TransLogsBean returns 1; the adapter's layouts must
                // be registered under these same numbers.
                return 0;
            }

            @Override
            public int getLevel() {
                // Level 0 puts every group at the top of the hierarchy.
                return 0;
            }

            public double getAmt() {
                return amt;
            }

            public long getStlmDate() {
                return stlmDate;
            }

            @Override
            public List<TransLogsBean> getSubItems() {
                // Returns a fresh empty list when transLogs is null, so the adapter can iterate
                // without a null check. That empty list is not stored, so items added to it are
                // lost, and the next call returns another new list.
                return transLogs == null ? new ArrayList<TransLogsBean>() : transLogs;
            }

            public int getTransCount() {
                return transCount;
            }

            public List<TransLogsBean> getTransLogs() {
                // Unlike getSubItems, this returns null when no logs were set.
                return transLogs;
            }

            @Override
            public boolean isExpanded() {
                // Reports the flag set through setExpanded, which the adapter reads to decide
                // whether the next toggle collapses or expands the group.
                return mExpandable;
            }

            public void setAmt(double amt) {
                this.amt = amt;
            }

            @Override
            public void setExpanded(boolean expanded) {
                mExpandable = expanded;
            }

            public void setTransCount(int transCount) {
                this.transCount = transCount;
            }

            public void setTransLogs(List<TransLogsBean> transLogs) {
                this.transLogs = transLogs;
            }

            public static class TransLogsBean implements MultiItemEntity {

                private double amount;
                private String bankName;
                private double fee;
                private String oriOrderId;
                private String settleTransNo;
                private double translogBillFee;
                private String translogType;
                /**
                 * createTime and createAt are separate long fields, and each is read and written
                 * only through its own accessor.
                 */
                private long createTime;
                private String translogTypeDesc;
                private long createAt;
                private String cardNo;

                @Override
                public int getItemType() {
                    // Type 1 marks a child row under a group.
                    return 1;
                }

                public double getAmount() {
                    return amount;
                }

                public String getBankName() {
                    // Null becomes an empty string, so text views can show it without a null
                    // check; a missing value and a real empty one look the same.
                    return bankName == null?"":bankName;
                }

                public double getFee() {
                    return fee;
                }

                public String getOriOrderId() {
                    return oriOrderId;
                }

                public String getSettleTransNo() {
                    return settleTransNo;
                }

                public double getTranslogBillFee() {
                    return translogBillFee;
                }

                public String getTranslogType() {
                    // Follows the same null-to-empty rule as getBankName, so calling equals on the
                    // returned type never throws.
                    return translogType == null?"":translogType;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getTranslogTypeDesc() {
                    // Gets no such default and can return null.
                    return translogTypeDesc;
                }

                public long getCreateAt() {
                    return createAt;
                }

                public String getCardNo() {
                    return cardNo;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public void setBankName(String bankName) {
                    this.bankName = bankName;
                }

                public void setFee(double fee) {
                    this.fee = fee;
                }

                public void setOriOrderId(String oriOrderId) {
                    this.oriOrderId = oriOrderId;
                }

                public void setSettleTransNo(String settleTransNo) {
                    this.settleTransNo = settleTransNo;
                }

                public void setTranslogBillFee(double translogBillFee) {
                    this.translogBillFee = translogBillFee;
                }

                public void setTranslogType(String translogType) {
                    this.translogType = translogType;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setTranslogTypeDesc(String translogTypeDesc) {
                    this.translogTypeDesc = translogTypeDesc;
                }

                public void setCreateAt(long createAt) {
                    this.createAt = createAt;
                }

                public void setCardNo(String cardNo) {
                    this.cardNo = cardNo;
                }
            }
        }
    }
}
