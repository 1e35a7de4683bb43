/*
 * Holds a message, a status string and one nested block. That block has its own status and a list
 * of content records, each with product details, a guest name and mobile, an amount, a remark, an
 * apply date and a query flag. Every class here only stores what its setters receive. Each level's
 * toString calls into the next, so printing the outer object renders the whole tree.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

public class SaleRecordEntity {

    private String msg;
    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // String concatenation calls data's toString, which prints the content list through
        // ArrayList's toString and so each ContentBean's toString. One call renders all three
        // levels. A null data prints as "null" rather than throwing.
        return "SaleRecordEntity{" +
                "msg='" + msg + '\'' +
                ", data=" + data +
                ", status='" + status + '\'' +
                '}';
    }

    public static class DataBean {

        private String status;
        /**
         * Stays null until set, and getContent returns it as is with no empty-list default.
         */
        private ArrayList<ContentBean> content;

        public ArrayList<ContentBean> getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public void setContent(ArrayList<ContentBean> content) {
            this.content = content;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // Prints the list through ArrayList.toString, for example content=[ContentBean{...},
            // ContentBean{...}], or content=null when unset.
            return "DataBean{" +
                    "status='" + status + '\'' +
                    ", content=" + content +
                    '}';
        }

        public static class ContentBean {

            /**
             * Like productId and applyId, this primitive reads 0 when never set.
             */
            private int amount;
            private int productId;
            private String productLogoUrl;
            private String guestMobile;
            private String remark;
            /**
             * Kept as a long, so a 13-digit value such as 1000000000000 keeps its full size. An
             * int would overflow past 2,147,483,647.
             */
            private long applyDate;
            private String productName;
            private String guestName;
            private String status;
            private String queryFlag;
            private int applyId;


            public int getAmount() {
                return amount;
            }

            public long getApplyDate() {
                return applyDate;
            }

            public int getApplyId() {
                return applyId;
            }

            public String getGuestMobile() {
                return guestMobile;
            }

            public String getGuestName() {
                return guestName;
            }


            public int getProductId() {
                return productId;
            }

            public String getProductLogoUrl() {
                return productLogoUrl;
            }

            public String getProductName() {
                return productName;
            }


            public String getQueryFlag() {
                return queryFlag;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }


            public void setAmount(int amount) {
                this.amount = amount;
            }


            public void setApplyDate(long applyDate) {
                this.applyDate = applyDate;
            }

            public void setApplyId(int applyId) {
                this.applyId = applyId;
            }

            public void setGuestMobile(String guestMobile) {
                this.guestMobile = guestMobile;
            }

            public void setGuestName(String guestName) {
                this.guestName = guestName;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductLogoUrl(String productLogoUrl) {
                this.productLogoUrl = productLogoUrl;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setQueryFlag(String queryFlag) {
                this.queryFlag = queryFlag;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            @Override
            public String toString() {
                // Lists applyId and queryFlag first, not in field order. String fields are wrapped
                // in single quotes, so a null one prints as remark='null', while numbers print
                // bare, for example amount=0.
                return "ContentBean{" +
                        "applyId=" + applyId +
                        ", queryFlag='" + queryFlag + '\'' +
                        ", amount=" + amount +
                        ", productId=" + productId +
                        ", productLogoUrl='" + productLogoUrl + '\'' +
                        ", guestMobile='" + guestMobile + '\'' +
                        ", remark='" + remark + '\'' +
                        ", applyDate=" + applyDate +
                        ", productName='" + productName + '\'' +
                        ", guestName='" + guestName + '\'' +
                        ", status='" + status + '\'' +
                        '}';
            }
        }
    }
}
