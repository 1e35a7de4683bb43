/*
 * Represents a goods category with an id, name, remark, priority, store id, two time strings and a
 * product count. It serves as a top-level expandable row whose children are QrGoodsBean items held
 * in the base class list, and getSubItems never returns null. Unlike QrBoardAreaBean, it also
 * parcels the base class state: the expanded flag as a byte, then the sub-item list after the
 * category fields. The Parcel constructor restores both in that order.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class QrGoodsCategoryBean extends AbstractExpandableItem<QrGoodsBean> implements MultiItemEntity,Parcelable {

    private int categoryId;
    private String categoryName;
    private String categoryRemark;
    private int categoryPriority;
    private int storeId;
    private String createTime;
    private String updateTime;
    private int productNum;

    /**
     * Sets only the id and name. The other ints stay 0, the other strings stay null, and there are
     * no sub-items until the base class list is filled.
     */
    public QrGoodsCategoryBean(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryRemark() {
        return categoryRemark;
    }

    public void setCategoryRemark(String categoryRemark) {
        this.categoryRemark = categoryRemark;
    }

    public int getCategoryPriority() {
        return categoryPriority;
    }

    public void setCategoryPriority(int categoryPriority) {
        this.categoryPriority = categoryPriority;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    @Override
    public List<QrGoodsBean> getSubItems() {
        // When the base list is null, each call returns a new empty ArrayList that is not stored.
        // Adding to that returned list therefore leaves the category without sub-items.
        return super.getSubItems()==null?new ArrayList<QrGoodsBean>():super.getSubItems();
    }

    @Override
    public int getItemType() {
        // Type 0 here, together with level 0 below, marks a category as a top-level row.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryRemark);
        dest.writeInt(this.categoryPriority);
        dest.writeInt(this.storeId);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.productNum);
        // mExpandable and mSubItems are inherited from AbstractExpandableItem. The flag is written
        // as one byte, 1 for true and 0 for false.
        dest.writeByte(this.mExpandable ? (byte) 1 : (byte) 0);
        // mSubItems is written directly, not through getSubItems, so a null list is written as -1
        // and read back as an empty list.
        dest.writeList(this.mSubItems);
    }

    public QrGoodsCategoryBean() {
    }

    protected QrGoodsCategoryBean(Parcel in) {
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.categoryRemark = in.readString();
        this.categoryPriority = in.readInt();
        this.storeId = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.productNum = in.readInt();
        // Any nonzero byte reads as expanded, which matches the 1 written for true.
        this.mExpandable = in.readByte() != 0;
        this.mSubItems = new ArrayList<QrGoodsBean>();
        // QrGoodsBean's class loader resolves the class name that writeList stored with each
        // element.
        in.readList(this.mSubItems, QrGoodsBean.class.getClassLoader());
    }

    public static final Creator<QrGoodsCategoryBean> CREATOR = new Creator<QrGoodsCategoryBean>() {
        @Override
        public QrGoodsCategoryBean createFromParcel(Parcel source) {
            return new QrGoodsCategoryBean(source);
        }

        @Override
        public QrGoodsCategoryBean[] newArray(int size) {
            return new QrGoodsCategoryBean[size];
        }
    };
}
