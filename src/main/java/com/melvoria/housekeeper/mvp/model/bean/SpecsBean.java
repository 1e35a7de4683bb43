/*
 * Single product specification row with an id, type name, choice type, description, price string,
 * product id and creation time. It serves as an item of type 1 for a BaseRecyclerViewAdapterHelper
 * multi-item adapter, and as a Parcelable so it can travel inside a SpecsTypeBean group's child
 * list. writeToParcel and the Parcel constructor handle the seven fields in one fixed order.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SpecsBean implements MultiItemEntity, Parcelable {
    /**
     * 规格类id
     */
    private int specsId;

    /**
     * 规格类名称
     */
    private String specsTypeName;

    /**
     * 规格必填类型
     */
    private int specsChoiceType;

    /**
     * 规格描述
     */
    private String specsDesc;

    /**
     * 规格价格
     */
    private String specsPrice;

    /**
     * 商品id
     */
    private String productId;

    /**
     * Not set by the public constructor; only setCreateTime or a parcel fills it.
     */
    private String createTime;

    /**
     * Fills only three fields: specsId stays 0, and specsTypeName, productId and createTime stay
     * null until their setters run.
     */
    public SpecsBean(int specsChoiceType, String specsDesc, String specsPrice) {
        this.specsChoiceType = specsChoiceType;
        this.specsDesc = specsDesc;
        this.specsPrice = specsPrice;
    }


    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int getItemType() {
        // Constant 1 for every spec row; SpecsTypeBean returns 0, which lets the adapter tell
        // child rows from their parent group.
        return 1;
    }

    public String getProductId() {
        return productId;
    }

    public int getSpecsChoiceType() {
        return specsChoiceType;
    }

    public String getSpecsDesc() {
        return specsDesc;
    }

    public int getSpecsId() {
        return specsId;
    }

    /**
     * The price is a string, so formatting and arithmetic are left to callers.
     */
    public String getSpecsPrice() {
        return specsPrice;
    }

    public String getSpecsTypeName() {
        return specsTypeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSpecsChoiceType(int specsChoiceType) {
        this.specsChoiceType = specsChoiceType;
    }

    public void setSpecsDesc(String specsDesc) {
        this.specsDesc = specsDesc;
    }

    public void setSpecsId(int specsId) {
        this.specsId = specsId;
    }

    public void setSpecsPrice(String specsPrice) {
        this.specsPrice = specsPrice;
    }

    public void setSpecsTypeName(String specsTypeName) {
        this.specsTypeName = specsTypeName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: id, type name, choice type, description, price, product id, create time; the
        // Parcel constructor reads in exactly this order.
        dest.writeInt(specsId);
        dest.writeString(specsTypeName);
        dest.writeInt(specsChoiceType);
        dest.writeString(specsDesc);
        dest.writeString(specsPrice);
        dest.writeString(productId);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel. Swapping two string reads would silently swap their values, since
     * both sides hold strings.
     */
    protected SpecsBean(Parcel in) {
        specsId = in.readInt();
        specsTypeName = in.readString();
        specsChoiceType = in.readInt();
        specsDesc = in.readString();
        specsPrice = in.readString();
        productId = in.readString();
        createTime = in.readString();
    }

    /**
     * SpecsTypeBean's readList finds this CREATOR through the SpecsBean class loader, so its name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<SpecsBean> CREATOR = new Parcelable.Creator<SpecsBean>() {
        @Override
        public SpecsBean createFromParcel(Parcel source) {
            return new SpecsBean(source);
        }

        @Override
        public SpecsBean[] newArray(int size) {
            return new SpecsBean[size];
        }
    };
}
