/*
 * Holds one page of receipt rows: pageIndex, pageSize and total sit on ReceiptBean, and each row
 * is a RowsBean. ReceiptBean itself is a plain holder, while RowsBean implements Android's
 * Parcelable so a single row can be written into a Parcel, for example to pass it in an Intent or
 * Bundle, and rebuilt on the other side. writeToParcel writes every field in one fixed order, the
 * Parcel constructor reads them back in that same order, and CREATOR is the entry point the
 * framework calls to run that constructor. These three must stay in step whenever a field is
 * added, removed or retyped.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReceiptBean {

    private int pageIndex;
    private int pageSize;
    /**
     * Kept separately from rows; nothing here checks it against rows.size() or against pageIndex
     * and pageSize.
     */
    private int total;
    /**
     * Null until set, and the getter returns this same list. Only the row type is Parcelable, so
     * the page as a whole cannot be written to a Parcel through this class.
     */
    private List<RowsBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Besides plain getters and setters, this class carries the Parcelable members at its end.
     */
    public static class RowsBean implements Parcelable {

        private int id;
        private String channelWater;
        private String closeTime;
        private String createTime;
        private int createType;
        /**
         * This field and the other payer, community, retail and remark fields are declared int, so
         * each defaults to 0 when never set and goes to the Parcel through writeInt.
         */
        private int educationParentName;
        private int educationParentPhone;
        private int educationStudentName;
        private String endTime;
        private String merchantNo;
        private int propertyCarNo;
        private int propertyCommunityAddress;
        private int propertyCommunityName;
        private int propertyPayerName;
        private int propertyPayerPhone;
        /**
         * writeDouble and readDouble carry the full 64-bit value, so for example 12.5 comes back
         * as exactly 12.5 after a Parcel round trip.
         */
        private double receiptAmount;
        private double receiptAmountTotal;
        private String receiptName;
        private int receiptOrderTotal;
        private String receiptRemark;
        private int remark;
        private int retailAddress;
        private int retailArea;
        private int retailCity;
        private int retailPayerName;
        private int retailPayerPhone;
        private int retailProvince;
        private String serialNo;
        private String shopCode;
        private String shopName;
        private int status;
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChannelWater() {
            return channelWater;
        }

        public void setChannelWater(String channelWater) {
            this.channelWater = channelWater;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCreateType() {
            return createType;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }

        public int getEducationParentName() {
            return educationParentName;
        }

        public void setEducationParentName(int educationParentName) {
            this.educationParentName = educationParentName;
        }

        public int getEducationParentPhone() {
            return educationParentPhone;
        }

        public void setEducationParentPhone(int educationParentPhone) {
            this.educationParentPhone = educationParentPhone;
        }

        public int getEducationStudentName() {
            return educationStudentName;
        }

        public void setEducationStudentName(int educationStudentName) {
            this.educationStudentName = educationStudentName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public int getPropertyCarNo() {
            return propertyCarNo;
        }

        public void setPropertyCarNo(int propertyCarNo) {
            this.propertyCarNo = propertyCarNo;
        }

        public int getPropertyCommunityAddress() {
            return propertyCommunityAddress;
        }

        public void setPropertyCommunityAddress(int propertyCommunityAddress) {
            this.propertyCommunityAddress = propertyCommunityAddress;
        }

        public int getPropertyCommunityName() {
            return propertyCommunityName;
        }

        public void setPropertyCommunityName(int propertyCommunityName) {
            this.propertyCommunityName = propertyCommunityName;
        }

        public int getPropertyPayerName() {
            return propertyPayerName;
        }

        public void setPropertyPayerName(int propertyPayerName) {
            this.propertyPayerName = propertyPayerName;
        }

        public int getPropertyPayerPhone() {
            return propertyPayerPhone;
        }

        public void setPropertyPayerPhone(int propertyPayerPhone) {
            this.propertyPayerPhone = propertyPayerPhone;
        }

        public double getReceiptAmount() {
            return receiptAmount;
        }

        public void setReceiptAmount(double receiptAmount) {
            this.receiptAmount = receiptAmount;
        }

        public double getReceiptAmountTotal() {
            return receiptAmountTotal;
        }

        public void setReceiptAmountTotal(double receiptAmountTotal) {
            this.receiptAmountTotal = receiptAmountTotal;
        }

        public String getReceiptName() {
            return receiptName;
        }

        public void setReceiptName(String receiptName) {
            this.receiptName = receiptName;
        }

        public int getReceiptOrderTotal() {
            return receiptOrderTotal;
        }

        public void setReceiptOrderTotal(int receiptOrderTotal) {
            this.receiptOrderTotal = receiptOrderTotal;
        }

        public String getReceiptRemark() {
            return receiptRemark;
        }

        public void setReceiptRemark(String receiptRemark) {
            this.receiptRemark = receiptRemark;
        }

        public int getRemark() {
            return remark;
        }

        public void setRemark(int remark) {
            this.remark = remark;
        }

        public int getRetailAddress() {
            return retailAddress;
        }

        public void setRetailAddress(int retailAddress) {
            this.retailAddress = retailAddress;
        }

        public int getRetailArea() {
            return retailArea;
        }

        public void setRetailArea(int retailArea) {
            this.retailArea = retailArea;
        }

        public int getRetailCity() {
            return retailCity;
        }

        public void setRetailCity(int retailCity) {
            this.retailCity = retailCity;
        }

        public int getRetailPayerName() {
            return retailPayerName;
        }

        public void setRetailPayerName(int retailPayerName) {
            this.retailPayerName = retailPayerName;
        }

        public int getRetailPayerPhone() {
            return retailPayerPhone;
        }

        public void setRetailPayerPhone(int retailPayerPhone) {
            this.retailPayerPhone = retailPayerPhone;
        }

        public int getRetailProvince() {
            return retailProvince;
        }

        public void setRetailProvince(int retailProvince) {
            this.retailProvince = retailProvince;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns 0, the bitmask telling Parcelable users that no file descriptors or other
         * special objects are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is not the declaration order: id goes after endTime, and shopCode
            // and shopName go before remark. A Parcel stores values back to back with no names, so
            // the constructor below must read each value at the same position and with the same
            // type. writeString also accepts null, and readString gives null back, so String
            // fields that were never set survive the round trip.
            dest.writeString(this.channelWater);
            dest.writeString(this.closeTime);
            dest.writeString(this.createTime);
            dest.writeInt(this.createType);
            dest.writeInt(this.educationParentName);
            dest.writeInt(this.educationParentPhone);
            dest.writeInt(this.educationStudentName);
            dest.writeString(this.endTime);
            // id sits between endTime and merchantNo both here and in the constructor; moving it
            // in only one place would shift every later read.
            dest.writeInt(this.id);
            dest.writeString(this.merchantNo);
            dest.writeInt(this.propertyCarNo);
            dest.writeInt(this.propertyCommunityAddress);
            dest.writeInt(this.propertyCommunityName);
            dest.writeInt(this.propertyPayerName);
            dest.writeInt(this.propertyPayerPhone);
            dest.writeDouble(this.receiptAmount);
            dest.writeDouble(this.receiptAmountTotal);
            dest.writeString(this.receiptName);
            dest.writeInt(this.receiptOrderTotal);
            dest.writeString(this.receiptRemark);
            // shopCode and shopName are written ahead of remark and the retail ints, and the
            // constructor reads them at the same point.
            dest.writeString(this.shopCode);
            dest.writeString(this.shopName);
            dest.writeInt(this.remark);
            dest.writeInt(this.retailAddress);
            dest.writeInt(this.retailArea);
            dest.writeInt(this.retailCity);
            dest.writeInt(this.retailPayerName);
            dest.writeInt(this.retailPayerPhone);
            dest.writeInt(this.retailProvince);
            dest.writeString(this.serialNo);
            dest.writeInt(this.status);
            // updateTime is the last value written. A new field must be written and read at the
            // same matching position in both methods, for example after updateTime here and after
            // its read in the constructor.
            dest.writeString(this.updateTime);
        }

        /**
         * Leaves every String null, every int 0 and every double 0.0, so code can build a row and
         * fill it through the setters.
         */
        public RowsBean() {
        }

        /**
         * Rebuilds a row by reading values in the exact order writeToParcel wrote them. Swapping,
         * say, the reads of shopName and remark would make readString consume an int slot and
         * readInt a string slot, so every later field would come back wrong.
         */
        protected RowsBean(Parcel in) {
            this.channelWater = in.readString();
            this.closeTime = in.readString();
            this.createTime = in.readString();
            this.createType = in.readInt();
            this.educationParentName = in.readInt();
            this.educationParentPhone = in.readInt();
            this.educationStudentName = in.readInt();
            this.endTime = in.readString();
            this.id = in.readInt();
            this.merchantNo = in.readString();
            this.propertyCarNo = in.readInt();
            this.propertyCommunityAddress = in.readInt();
            this.propertyCommunityName = in.readInt();
            this.propertyPayerName = in.readInt();
            this.propertyPayerPhone = in.readInt();
            this.receiptAmount = in.readDouble();
            this.receiptAmountTotal = in.readDouble();
            this.receiptName = in.readString();
            this.receiptOrderTotal = in.readInt();
            this.receiptRemark = in.readString();
            this.shopCode = in.readString();
            this.shopName = in.readString();
            this.remark = in.readInt();
            this.retailAddress = in.readInt();
            this.retailArea = in.readInt();
            this.retailCity = in.readInt();
            this.retailPayerName = in.readInt();
            this.retailPayerPhone = in.readInt();
            this.retailProvince = in.readInt();
            this.serialNo = in.readString();
            this.status = in.readInt();
            // The last read, matching the last write of updateTime.
            this.updateTime = in.readString();
        }

        /**
         * Parcelable requires this public static field named CREATOR; the framework looks it up to
         * turn Parcel data back into RowsBean instances.
         */
        public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, so all of the reading logic lives
                // in one place.
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                // Allocates an array of the given size whose slots start as null; it is used when
                // a typed array of rows is read from a Parcel.
                return new RowsBean[size];
            }
        };
    }
}
