/*
 * Carries a store's settings: merchant number, code and name, mobile and fixed phone strings,
 * address, image, notice, business status and several int settings, all through plain getters and
 * setters. It is Parcelable with sixteen values in a fixed order: storeId first, then the merchant
 * and contact strings, then the status, the notice and the int settings, with offline and
 * deliveryModel last. toString renders most of these fields in that same order.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QrStoreAddBean implements Parcelable {

    /**
     * The declaration order differs from the parcel order. For parcelling, only the order shared
     * by writeToParcel and the Parcel constructor matters.
     */
    private int cleanType;
    private String merchantCode;
    private String merchantName;
    private String merchantNo;
    private int offline;
    private int deliveryModel;
    private int orderType;
    private int preOrder;
    private String storeBusinessAddress;
    private int storeBusinessStatus;
    private String storeFixed;
    private int storeId;
    private String storeImage;
    private String storeNotice;
    private String storeMobile;
    private int checkType;

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getCleanType() {
        return cleanType;
    }

    public void setCleanType(int cleanType) {
        this.cleanType = cleanType;
    }

    public int getDeliveryModel() {
        return deliveryModel;
    }

    public void setDeliveryModel(int deliveryModel) {
        this.deliveryModel = deliveryModel;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPreOrder() {
        return preOrder;
    }

    public void setPreOrder(int preOrder) {
        this.preOrder = preOrder;
    }

    public String getStoreBusinessAddress() {
        return storeBusinessAddress;
    }

    public void setStoreBusinessAddress(String storeBusinessAddress) {
        this.storeBusinessAddress = storeBusinessAddress;
    }

    public int getStoreBusinessStatus() {
        return storeBusinessStatus;
    }

    public void setStoreBusinessStatus(int storeBusinessStatus) {
        this.storeBusinessStatus = storeBusinessStatus;
    }

    public String getStoreFixed() {
        return storeFixed;
    }

    public void setStoreFixed(String storeFixed) {
        this.storeFixed = storeFixed;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public String getStoreNotice() {
        return storeNotice;
    }

    public void setStoreNotice(String storeNotice) {
        this.storeNotice = storeNotice;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    /**
     * Ints start at 0 and strings start at null, and setters fill in the rest.
     */
    public QrStoreAddBean() {
    }
    @Override
    public String toString() {
        // Builds a one-line summary with each string in single quotes. A null string prints as
        // 'null', because string concatenation turns null into the text null. The fields follow
        // the parcel order from storeId through cleanType, and offline and deliveryModel are not
        // included.
        return "QrStoreAddBean{" +
                "storeId=" + storeId +
                ", merchantNo='" + merchantNo + '\'' +
                ", merchantCode='" + merchantCode + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", storeMobile='" + storeMobile + '\'' +
                ", storeFixed='" + storeFixed + '\'' +
                ", storeBusinessAddress='" + storeBusinessAddress + '\'' +
                ", storeImage='" + storeImage + '\'' +
                ", storeBusinessStatus=" + storeBusinessStatus +
                ", storeNotice='" + storeNotice + '\'' +
                ", preOrder=" + preOrder +
                ", checkType=" + checkType +
                ", orderType=" + orderType +
                ", cleanType=" + cleanType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes sixteen values: storeId, then the seven strings merchantNo through storeImage,
        // then storeBusinessStatus and storeNotice, then the six ints preOrder, checkType,
        // orderType, cleanType, offline and deliveryModel. Ints and strings are mixed, so reading
        // the wrong kind at one position shifts every later value.
        dest.writeInt(this.storeId);
        dest.writeString(this.merchantNo);
        dest.writeString(this.merchantCode);
        dest.writeString(this.merchantName);
        dest.writeString(this.storeMobile);
        dest.writeString(this.storeFixed);
        dest.writeString(this.storeBusinessAddress);
        dest.writeString(this.storeImage);
        dest.writeInt(this.storeBusinessStatus);
        dest.writeString(this.storeNotice);
        dest.writeInt(this.preOrder);
        dest.writeInt(this.checkType);
        dest.writeInt(this.orderType);
        dest.writeInt(this.cleanType);
        // offline and deliveryModel come after cleanType in both this method and the Parcel
        // constructor.
        dest.writeInt(this.offline);
        dest.writeInt(this.deliveryModel);
    }

    /**
     * Reads back in exactly the write order. For example, the eleventh value read is preOrder, the
     * int written right after storeNotice.
     */
    protected QrStoreAddBean(Parcel in) {
        this.storeId = in.readInt();
        this.merchantNo = in.readString();
        this.merchantCode = in.readString();
        this.merchantName = in.readString();
        this.storeMobile = in.readString();
        this.storeFixed = in.readString();
        this.storeBusinessAddress = in.readString();
        this.storeImage = in.readString();
        this.storeBusinessStatus = in.readInt();
        this.storeNotice = in.readString();
        this.preOrder = in.readInt();
        this.checkType = in.readInt();
        this.orderType = in.readInt();
        this.cleanType = in.readInt();
        this.offline = in.readInt();
        this.deliveryModel = in.readInt();
    }

    /**
     * createFromParcel passes the Parcel to the protected constructor, and newArray returns an
     * array of the given size with every slot null.
     */
    public static final Parcelable.Creator<QrStoreAddBean> CREATOR = new Parcelable.Creator<QrStoreAddBean>() {
        @Override
        public QrStoreAddBean createFromParcel(Parcel source) {
            return new QrStoreAddBean(source);
        }

        @Override
        public QrStoreAddBean[] newArray(int size) {
            return new QrStoreAddBean[size];
        }
    };
}
