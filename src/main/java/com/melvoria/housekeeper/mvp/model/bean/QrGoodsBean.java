/*
 * Besides the getters, the class implements Parcelable by hand: writeToParcel and the Parcel
 * constructor must list the same fields in the same order, since a parcel is read back by position
 * with no field names. getItemType fixes every product at type 1 for the multi-type list adapter.
 * Only checked can change after creation; every other field keeps what the object was built or
 * unparcelled with.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A product of the QR ordering shop. It is a goods row (item type 1) under its category and travels
 * in Intents. checked is the selection made on the screen.
 */
public class QrGoodsBean implements MultiItemEntity, Parcelable {

    private int productId;
    private String productName;
    private String productDesc;
    private double productPrice;
    private int productStatus;
    private int productStock;
    private String smallIcon;
    private String largeIcon;
    private int categoryId;
    private String categoryName;
    private int unitId;
    private String unitName;
    /**
     * Parcelled with writeTypedList, so SpecsBean must be Parcelable and provide a CREATOR.
     */
    private List<SpecsBean> specsList;
    private int mustProduct;
    private int recommendProduct;
    private int minPurchaseCount;
    private int maxPurchaseCount;
    /**
     * Set by the screen rather than received with the product; it is still written into the
     * parcel, so a selection survives being passed in an Intent.
     */
    private boolean checked;

    /**
     * Leaves every field at its default: 0, 0.0, null or false.
     */
    public QrGoodsBean() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public int getMaxPurchaseCount() {
        return maxPurchaseCount;
    }

    public int getMinPurchaseCount() {
        return minPurchaseCount;
    }

    public int getMustProduct() {
        return mustProduct;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public int getProductStock() {
        return productStock;
    }

    public int getRecommendProduct() {
        return recommendProduct;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public List<SpecsBean> getSpecsList() {
        return specsList;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        // Every product reports 1, the type the multi-item adapter uses to pick the goods row
        // layout.
        return 1;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format: a new field has to go in the same position in
        // QrGoodsBean(Parcel), or every later field is read from the wrong bytes.
        dest.writeInt(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.productDesc);
        dest.writeDouble(this.productPrice);
        dest.writeInt(this.productStatus);
        dest.writeInt(this.productStock);
        dest.writeString(this.smallIcon);
        dest.writeString(this.largeIcon);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeInt(this.unitId);
        dest.writeString(this.unitName);
        // writeTypedList also accepts a null list, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.specsList);
        dest.writeInt(this.mustProduct);
        dest.writeInt(this.recommendProduct);
        dest.writeInt(this.minPurchaseCount);
        dest.writeInt(this.maxPurchaseCount);
        // checked travels as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must match writeToParcel one for one; a missing or reordered read shifts every field
     * after it.
     */
    protected QrGoodsBean(Parcel in) {
        this.productId = in.readInt();
        this.productName = in.readString();
        this.productDesc = in.readString();
        this.productPrice = in.readDouble();
        this.productStatus = in.readInt();
        this.productStock = in.readInt();
        this.smallIcon = in.readString();
        this.largeIcon = in.readString();
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.unitId = in.readInt();
        this.unitName = in.readString();
        // SpecsBean.CREATOR rebuilds each spec of the list.
        this.specsList = in.createTypedArrayList(SpecsBean.CREATOR);
        this.mustProduct = in.readInt();
        this.recommendProduct = in.readInt();
        this.minPurchaseCount = in.readInt();
        this.maxPurchaseCount = in.readInt();
        this.checked = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a QrGoodsBean from a parcel; newArray sizes
     * arrays of products.
     */
    public static final Creator<QrGoodsBean> CREATOR = new Creator<QrGoodsBean>() {
        @Override
        public QrGoodsBean createFromParcel(Parcel source) {
            return new QrGoodsBean(source);
        }

        @Override
        public QrGoodsBean[] newArray(int size) {
            return new QrGoodsBean[size];
        }
    };
}
