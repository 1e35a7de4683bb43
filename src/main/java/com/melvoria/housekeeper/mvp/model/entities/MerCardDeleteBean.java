/*
 * Holds one page of records: four page counters and a list of RowsBean entries. Each RowsBean
 * keeps its money amounts as strings. It turns them into display text only when a derived getter
 * is called, by parsing them with BigDecimal, so those getters throw if the fields they need are
 * null or not numeric. RowsBean is Parcelable: writeToParcel and the Parcel constructor move the
 * same 21 fields in the same order, and CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class MerCardDeleteBean {

    private int pageIndex;
    private int pageSize;
    /**
     * Null until setRows is called or a mapper fills it; getRows returns this same list object, so
     * changes made through it reach this page.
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
     * Amount fields are kept as raw strings; getAddBalance, getBalance and getOrderAmt compute
     * numbers from them, while every other getter returns its field unchanged, null included.
     */
    public static class RowsBean implements Parcelable {

        private String memberCardBalanceFlowId;
        private int type;
        private int status;
        private String customerId;
        private String openId;
        private String memberCardId;
        private String merchantNo;
        private String merchantName;
        private String mercode;
        private String timeStamp;
        private String addBalance;
        private String addGiftBalance;
        private String availableBalance;
        private String giftBalance;
        private String customerMobile;
        private String remark;
        private String orderId;
        private String bizNo;
        private String createTime;
        private String updateTime;
        private String customerName;

        /**
         * Declared because declaring the Parcel constructor removes the implicit no-argument
         * constructor; without it new RowsBean() would not compile and instances could not be
         * built empty and filled through setters.
         */
        public RowsBean() {

        }

        /**
         * Parses addBalance and pads it to exactly two decimals: "5" gives "5.00" and "5.1" gives
         * "5.10". setScale(2) is given no rounding mode, so a value such as "5.125" throws
         * ArithmeticException. A null value throws NullPointerException from the BigDecimal
         * constructor. toPlainString keeps the result out of exponent notation.
         */
        public String getAddBalance() {
            return new BigDecimal(addBalance).setScale(2).toPlainString();
        }

        public String getAddGiftBalance() {
            return addGiftBalance;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        /**
         * Sums availableBalance and giftBalance with no setScale, so the result keeps the larger
         * scale of the two: "10.5" plus "2.25" gives "12.75", while "10" plus "2" gives "12". Both
         * fields must be non-null numeric strings or the constructor throws.
         */
        public String getBalance() {
            return new BigDecimal(availableBalance).add(new BigDecimal(giftBalance)).toPlainString();
        }

        public String getBizNo() {
            return bizNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getGiftBalance() {
            return giftBalance;
        }

        public String getMemberCardBalanceFlowId() {
            return memberCardBalanceFlowId;
        }

        public String getMemberCardId() {
            return memberCardId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getMercode() {
            return mercode;
        }

        public String getOpenId() {
            return openId;
        }

        /**
         * Adds addBalance and addGiftBalance, then fixes the sum to two decimals: "100" plus
         * "20.5" is 120.5, printed as "120.50". Unlike getAddBalance it also needs addGiftBalance
         * set. A sum with a third non-zero decimal, such as "0.005" plus "1", makes setScale throw
         * ArithmeticException.
         */
        public String getOrderAmt() {
           return new BigDecimal(addBalance).add(new BigDecimal(addGiftBalance)).setScale(2).toPlainString();
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAddBalance(String addBalance) {
            this.addBalance = addBalance;
        }

        public void setAddGiftBalance(String addGiftBalance) {
            this.addGiftBalance = addGiftBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public void setBizNo(String bizNo) {
            this.bizNo = bizNo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setGiftBalance(String giftBalance) {
            this.giftBalance = giftBalance;
        }

        public void setMemberCardBalanceFlowId(String memberCardBalanceFlowId) {
            this.memberCardBalanceFlowId = memberCardBalanceFlowId;
        }

        public void setMemberCardId(String memberCardId) {
            this.memberCardId = memberCardId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setMercode(String mercode) {
            this.mercode = mercode;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns 0 because the parcel carries only ints and strings, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.memberCardBalanceFlowId);
            dest.writeInt(this.type);
            dest.writeInt(this.status);
            dest.writeString(this.customerId);
            dest.writeString(this.openId);
            dest.writeString(this.memberCardId);
            dest.writeString(this.merchantNo);
            dest.writeString(this.merchantName);
            dest.writeString(this.mercode);
            dest.writeString(this.timeStamp);
            dest.writeString(this.addBalance);
            dest.writeString(this.addGiftBalance);
            dest.writeString(this.availableBalance);
            dest.writeString(this.giftBalance);
            dest.writeString(this.customerMobile);
            dest.writeString(this.remark);
            dest.writeString(this.orderId);
            dest.writeString(this.bizNo);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            dest.writeString(this.customerName);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them, with int reads for type and
         * status and string reads for the rest. This is the only path shown that sets
         * customerName, which has no setter.
         */
        protected RowsBean(Parcel in) {
            this.memberCardBalanceFlowId = in.readString();
            this.type = in.readInt();
            this.status = in.readInt();
            this.customerId = in.readString();
            this.openId = in.readString();
            this.memberCardId = in.readString();
            this.merchantNo = in.readString();
            this.merchantName = in.readString();
            this.mercode = in.readString();
            this.timeStamp = in.readString();
            this.addBalance = in.readString();
            this.addGiftBalance = in.readString();
            this.availableBalance = in.readString();
            this.giftBalance = in.readString();
            this.customerMobile = in.readString();
            this.remark = in.readString();
            this.orderId = in.readString();
            this.bizNo = in.readString();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.customerName = in.readString();
        }

        /**
         * Android looks up this public static field by name to rebuild RowsBean objects from a
         * Parcel; newArray supplies typed arrays when arrays of RowsBean are parceled.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
