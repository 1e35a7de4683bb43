/*
 * Parent group in an expandable list: it holds a spec type name and, through
 * AbstractExpandableItem, an expanded flag and a list of SpecsBean children. Item type 0 and level
 * 0 mark it as the top-level entry beside SpecsBean rows of type 1. Parcelling writes the name,
 * then the expanded flag as a byte, then the child list, and the Parcel constructor restores them
 * in that order.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class SpecsTypeBean extends AbstractExpandableItem<SpecsBean> implements MultiItemEntity, Parcelable {

    private String specsTypeName;
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getSpecsTypeName() {
        return specsTypeName;
    }

    public void setSpecsTypeName(String specsTypeName) {
        this.specsTypeName = specsTypeName;
    }

    public SpecsTypeBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specsTypeName);
        // mExpandable and mSubItems are inherited library fields; the flag is written as 1 or 0.
        dest.writeByte(this.mExpandable ? (byte) 1 : (byte) 0);
        // writeList stores each SpecsBean together with its class name, so the reader needs a
        // class loader that can find SpecsBean.
        dest.writeList(this.mSubItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SpecsTypeBean(String specsTypeName) {
        this.specsTypeName = specsTypeName;
    }

    protected SpecsTypeBean(Parcel in) {
        specsTypeName = in.readString();
        this.mExpandable = in.readByte() != 0;
        // readList appends into an existing list, so a fresh ArrayList has to be created first.
        this.mSubItems = new ArrayList<>();
        in.readList(this.mSubItems, SpecsBean.class.getClassLoader());
    }

    public static final Creator<SpecsTypeBean> CREATOR = new Creator<SpecsTypeBean>() {
        @Override
        public SpecsTypeBean createFromParcel(Parcel source) {
            return new SpecsTypeBean(source);
        }

        @Override
        public SpecsTypeBean[] newArray(int size) {
            return new SpecsTypeBean[size];
        }
    };
}
