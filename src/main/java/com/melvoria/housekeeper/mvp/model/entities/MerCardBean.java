/*
 * Holds one page of card rows with its page index, page size and total, each row describing a
 * card: brand and display fields, validity settings, counters, status and merchant details. Rows
 * implement Parcelable so a single row can be written to a Parcel and rebuilt from it; the page
 * object itself is not Parcelable. writeToParcel emits the 24 fields in one sequence and the
 * Parcel constructor reads them back in that same sequence, with CREATOR linking that constructor
 * to the framework.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MerCardBean {

    private int pageIndex;
    private int pageSize;
    /**
     * Stored as given and not derived from rows.size(), so a page of 10 rows can report a total of
     * 53.
     */
    private int total;
    /**
     * Null until setRows is called.
     */
    private List<RowsBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so rows can be created and unparcelled without a MerCardBean instance.
     */
    public static class RowsBean implements Parcelable {

        private int memberCardMateId;
        private String cardId;
        private String brandName;
        private String color;
        private String title;
        private String backgroundPicUrl;
        private String logoUrl;
        private String servicePhone;
        private String description;
        /**
         * validType, status and the other int codes carry values not defined here; each defaults
         * to 0.
         */
        private int validType;
        private String validBeginTime;
        private String validEndTime;
        private int validDays;
        private int validBeginDays;
        private int quantity;
        /**
         * quantity, getCount, activateCount, consumeCount and getLimit are plain ints; no relation
         * between them, such as getCount staying within quantity, is enforced here.
         */
        private int getCount;
        private int activateCount;
        private int consumeCount;
        private int getLimit;
        private int status;
        private String merchantNo;
        private String merchantName;
        private String mercode;
        private String createTime;

        public int getValidType() {
            return validType;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getGetCount() {
            return getCount;
        }

        public int getActivateCount() {
            return activateCount;
        }

        public int getConsumeCount() {
            return consumeCount;
        }

        public int getGetLimit() {
            return getLimit;
        }

        public int getStatus() {
            return status;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMercode() {
            return mercode;
        }

        public void setValidType(int validType) {
            this.validType = validType;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setGetCount(int getCount) {
            this.getCount = getCount;
        }

        public void setActivateCount(int activateCount) {
            this.activateCount = activateCount;
        }

        public void setConsumeCount(int consumeCount) {
            this.consumeCount = consumeCount;
        }

        public void setGetLimit(int getLimit) {
            this.getLimit = getLimit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMercode(String mercode) {
            this.mercode = mercode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getMemberCardMateId() {
            return memberCardMateId;
        }

        public String getCardId() {
            return cardId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getColor() {
            return color;
        }

        public String getTitle() {
            return title;
        }

        public String getBackgroundPicUrl() {
            return backgroundPicUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public String getDescription() {
            return description;
        }

        public String getValidBeginTime() {
            return validBeginTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public int getValidDays() {
            return validDays;
        }

        public int getValidBeginDays() {
            return validBeginDays;
        }

        public void setValidBeginTime(String validBeginTime) {
            this.validBeginTime = validBeginTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }

        public void setValidBeginDays(int validBeginDays) {
            this.validBeginDays = validBeginDays;
        }

        public void setMemberCardMateId(int memberCardMateId) {
            this.memberCardMateId = memberCardMateId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBackgroundPicUrl(String backgroundPicUrl) {
            this.backgroundPicUrl = backgroundPicUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public int describeContents() {
            // 0 means the row writes no file descriptors into the Parcel; only ints and Strings
            // are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel data carries no field names, so this order must match the Parcel constructor
            // exactly: 10 ints and 14 Strings in the same positions. Swapping two writes, or
            // adding a field to one side only, shifts every later read, e.g. an int read where a
            // String was written.
            dest.writeInt(this.memberCardMateId);
            // writeString accepts null and readString returns it as null, so unset String fields
            // survive the round trip.
            dest.writeString(this.cardId);
            dest.writeString(this.brandName);
            dest.writeString(this.color);
            dest.writeString(this.title);
            dest.writeString(this.backgroundPicUrl);
            dest.writeString(this.logoUrl);
            dest.writeString(this.servicePhone);
            dest.writeString(this.description);
            dest.writeInt(this.validType);
            // validBeginTime and validEndTime are written as Strings; no date parsing happens in
            // either direction.
            dest.writeString(this.validBeginTime);
            dest.writeString(this.validEndTime);
            dest.writeInt(this.validDays);
            dest.writeInt(this.validBeginDays);
            dest.writeInt(this.quantity);
            dest.writeInt(this.getCount);
            dest.writeInt(this.activateCount);
            dest.writeInt(this.consumeCount);
            dest.writeInt(this.getLimit);
            dest.writeInt(this.status);
            dest.writeString(this.merchantNo);
            dest.writeString(this.merchantName);
            dest.writeString(this.mercode);
            dest.writeString(this.createTime);
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor; code that builds rows with new RowsBean() depends on it.
         */
        public RowsBean() {
        }

        /**
         * Reads in the same order as writeToParcel; a new field must go at the same position in
         * both methods, for example appended after createTime on each side.
         */
        protected RowsBean(Parcel in) {
            this.memberCardMateId = in.readInt();
            this.cardId = in.readString();
            this.brandName = in.readString();
            this.color = in.readString();
            this.title = in.readString();
            this.backgroundPicUrl = in.readString();
            this.logoUrl = in.readString();
            this.servicePhone = in.readString();
            this.description = in.readString();
            this.validType = in.readInt();
            this.validBeginTime = in.readString();
            this.validEndTime = in.readString();
            this.validDays = in.readInt();
            this.validBeginDays = in.readInt();
            this.quantity = in.readInt();
            this.getCount = in.readInt();
            this.activateCount = in.readInt();
            this.consumeCount = in.readInt();
            this.getLimit = in.readInt();
            this.status = in.readInt();
            this.merchantNo = in.readString();
            this.merchantName = in.readString();
            this.mercode = in.readString();
            this.createTime = in.readString();
        }

        /**
         * Android looks up a public static final field named CREATOR to rebuild Parcelable
         * objects, so renaming or removing it breaks unparcelling.
         */
        public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, so the read order lives in one
                // place.
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the framework fills when
                // reading typed arrays.
                return new RowsBean[size];
            }
        };
    }
}
