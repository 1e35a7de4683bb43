/*
 * Parcelable settings bean with a create type, end time, merchant number, amount, name and remark
 * text, and fifteen int options in education, property and retail groups plus remark, each
 * starting at 1. Getters and setters only store and return values, with no checks. writeToParcel
 * and the protected Parcel constructor move all 21 fields in one fixed alphabetical sequence.
 * CREATOR rebuilds instances through that constructor.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqReceiptAddBean implements Parcelable {
    /**
     * The only int field without an initializer, so it starts at 0, unlike the int options below.
     */
    private int createType;

    /**
     * Education group: three options that start at 1. They are written and read as plain ints, so
     * any int value survives a parcel round trip.
     */
    private int educationParentName = 1;

    private int educationParentPhone = 1;

    private int educationStudentName = 1;

    private String endTime;

    private String merchantNo;

    /**
     * Property group: five options, all starting at 1.
     */
    private int propertyCarNo = 1;

    private int propertyCommunityAddress = 1;

    private int propertyCommunityName = 1;

    private int propertyPayerName = 1;

    private int propertyPayerPhone = 1;

    /**
     * The only double field; it moves through the parcel with writeDouble and readDouble at the
     * same position in both methods.
     */
    private double receiptAmount;

    private String receiptName;

    private String receiptRemark;

    /**
     * An int option separate from receiptRemark, the free-text String; both fields exist side by
     * side.
     */
    private int remark = 1;

    /**
     * Retail group: six options, all starting at 1.
     */
    private int retailAddress = 1;

    private int retailArea = 1;

    private int retailCity = 1;

    private int retailPayerName = 1;

    private int retailPayerPhone = 1;

    private int retailProvince = 1;

    public int getCreateType() {
        return createType;
    }

    public int getEducationParentName() {
        return educationParentName;
    }

    public int getEducationParentPhone() {
        return educationParentPhone;
    }

    public int getEducationStudentName() {
        return educationStudentName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public int getPropertyCarNo() {
        return propertyCarNo;
    }

    public int getPropertyCommunityAddress() {
        return propertyCommunityAddress;
    }

    public int getPropertyCommunityName() {
        return propertyCommunityName;
    }

    public int getPropertyPayerName() {
        return propertyPayerName;
    }

    public int getPropertyPayerPhone() {
        return propertyPayerPhone;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getReceiptRemark() {
        return receiptRemark;
    }

    public int getRemark() {
        return remark;
    }

    public int getRetailAddress() {
        return retailAddress;
    }

    public int getRetailArea() {
        return retailArea;
    }

    public int getRetailCity() {
        return retailCity;
    }

    public int getRetailPayerName() {
        return retailPayerName;
    }

    public int getRetailPayerPhone() {
        return retailPayerPhone;
    }

    public int getRetailProvince() {
        return retailProvince;
    }

    /**
     * Setters store the value as given, with no range checks; whatever is set here is exactly what
     * writeToParcel sends.
     */
    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setEducationParentName(int educationParentName) {
        this.educationParentName = educationParentName;
    }

    public void setEducationParentPhone(int educationParentPhone) {
        this.educationParentPhone = educationParentPhone;
    }

    public void setEducationStudentName(int educationStudentName) {
        this.educationStudentName = educationStudentName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setPropertyCarNo(int propertyCarNo) {
        this.propertyCarNo = propertyCarNo;
    }

    public void setPropertyCommunityAddress(int propertyCommunityAddress) {
        this.propertyCommunityAddress = propertyCommunityAddress;
    }

    public void setPropertyCommunityName(int propertyCommunityName) {
        this.propertyCommunityName = propertyCommunityName;
    }

    public void setPropertyPayerName(int propertyPayerName) {
        this.propertyPayerName = propertyPayerName;
    }

    public void setPropertyPayerPhone(int propertyPayerPhone) {
        this.propertyPayerPhone = propertyPayerPhone;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public void setReceiptRemark(String receiptRemark) {
        this.receiptRemark = receiptRemark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public void setRetailAddress(int retailAddress) {
        this.retailAddress = retailAddress;
    }

    public void setRetailArea(int retailArea) {
        this.retailArea = retailArea;
    }

    public void setRetailCity(int retailCity) {
        this.retailCity = retailCity;
    }

    public void setRetailPayerName(int retailPayerName) {
        this.retailPayerName = retailPayerName;
    }

    public void setRetailPayerPhone(int retailPayerPhone) {
        this.retailPayerPhone = retailPayerPhone;
    }

    public void setRetailProvince(int retailProvince) {
        this.retailProvince = retailProvince;
    }

    /**
     * Keeps the field initializers, so a new instance has createType 0, every other int 1 and all
     * strings null.
     */
    public ReqReceiptAddBean() {
    }

    /**
     * Field initializers run before this body and each read then overwrites them, so the defaults
     * of 1 never replace parcelled values. For example, a sender with retailCity 0 gives 0 here.
     * The reads must follow writeToParcel exactly: shifting one readInt would feed every later
     * value into the wrong field.
     */
    protected ReqReceiptAddBean(Parcel in) {
        createType = in.readInt();
        educationParentName = in.readInt();
        educationParentPhone = in.readInt();
        educationStudentName = in.readInt();
        endTime = in.readString();
        merchantNo = in.readString();
        propertyCarNo = in.readInt();
        propertyCommunityAddress = in.readInt();
        propertyCommunityName = in.readInt();
        propertyPayerName = in.readInt();
        propertyPayerPhone = in.readInt();
        // The double sits between the first int block and the two name strings; reading it with
        // the wrong type would misalign every field after it.
        receiptAmount = in.readDouble();
        receiptName = in.readString();
        receiptRemark = in.readString();
        remark = in.readInt();
        retailAddress = in.readInt();
        retailArea = in.readInt();
        retailCity = in.readInt();
        retailPayerName = in.readInt();
        retailPayerPhone = in.readInt();
        retailProvince = in.readInt();
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public static final
     * and named CREATOR.
     */
    public static final Creator<ReqReceiptAddBean> CREATOR = new Creator<ReqReceiptAddBean>() {
        @Override
        public ReqReceiptAddBean createFromParcel(Parcel in) {
            return new ReqReceiptAddBean(in);
        }

        @Override
        public ReqReceiptAddBean[] newArray(int size) {
            return new ReqReceiptAddBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Alphabetical field order, mirrored by the Parcel constructor; a new field must go in at
        // the same position in both methods.
        dest.writeInt(createType);
        dest.writeInt(educationParentName);
        dest.writeInt(educationParentPhone);
        dest.writeInt(educationStudentName);
        dest.writeString(endTime);
        dest.writeString(merchantNo);
        dest.writeInt(propertyCarNo);
        dest.writeInt(propertyCommunityAddress);
        dest.writeInt(propertyCommunityName);
        dest.writeInt(propertyPayerName);
        dest.writeInt(propertyPayerPhone);
        dest.writeDouble(receiptAmount);
        dest.writeString(receiptName);
        dest.writeString(receiptRemark);
        dest.writeInt(remark);
        dest.writeInt(retailAddress);
        dest.writeInt(retailArea);
        dest.writeInt(retailCity);
        dest.writeInt(retailPayerName);
        dest.writeInt(retailPayerPhone);
        dest.writeInt(retailProvince);
    }


}
