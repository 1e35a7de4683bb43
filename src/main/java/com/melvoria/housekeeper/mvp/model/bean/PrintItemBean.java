/*
 * Describes one printable item: an id, position, name, value, description, priority and three more
 * int settings, with plain getters and setters. It is parcelled on its own and as an element of
 * PrintDeviceBean's two item lists, so writeToParcel and the Parcel constructor share one fixed
 * field order.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintItemBean implements Parcelable {

    private int itemId;
    private String position;
    private String name;
    private String desc;
    private String val;
    private int priority;
    /**
     * enable is 0 after the no-arg constructor and 1 after the four-argument one.
     */
    private int enable;
    private int isMust;
    private int orderCategory;

    public String getDesc() {
        return desc;
    }

    public int getEnable() {
        return enable;
    }

    public int getIsMust() {
        return isMust;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public String getPosition() {
        return position;
    }

    public int getPriority() {
        return priority;
    }

    public String getVal() {
        return val;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public PrintItemBean() {
    }

    /**
     * Fills position, name, val and priority and sets enable to 1. itemId, isMust and
     * orderCategory stay 0 and desc stays null.
     */
    public PrintItemBean(String position,String name,String val,int priority){
        this.position = position;
        this.name = name;
        this.val = val;
        this.priority = priority;
        this.enable = 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is itemId, position, name, val, priority, enable, isMust, orderCategory, desc.
        // desc is written last even though it is declared earlier, and the Parcel constructor must
        // follow this order.
        dest.writeInt(this.itemId);
        dest.writeString(this.position);
        dest.writeString(this.name);
        dest.writeString(this.val);
        dest.writeInt(this.priority);
        dest.writeInt(this.enable);
        dest.writeInt(this.isMust);
        dest.writeInt(this.orderCategory);
        dest.writeString(this.desc);
    }

    /**
     * Reads the fields in write order, and a string written as null comes back as null.
     */
    protected PrintItemBean(Parcel in) {
        this.itemId = in.readInt();
        this.position = in.readString();
        this.name = in.readString();
        this.val = in.readString();
        this.priority = in.readInt();
        this.enable = in.readInt();
        this.isMust = in.readInt();
        this.orderCategory = in.readInt();
        this.desc = in.readString();
    }

    /**
     * PrintDeviceBean also passes this to createTypedArrayList to rebuild its item lists.
     */
    public static final Creator<PrintItemBean> CREATOR = new Creator<PrintItemBean>() {
        @Override
        public PrintItemBean createFromParcel(Parcel source) {
            return new PrintItemBean(source);
        }

        @Override
        public PrintItemBean[] newArray(int size) {
            return new PrintItemBean[size];
        }
    };
}
