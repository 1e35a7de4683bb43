/*
 * Parcelable key/val string pair. writeToParcel writes key then val, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class H5ParmEntity implements Parcelable {

    String key;
    String val;

    /**
     * Either argument may be null, and Parcel string writes carry null through.
     */
    public H5ParmEntity(String key, String val) {
        this.key = key;
        this.val = val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.val);
    }

    public H5ParmEntity() {
    }

    protected H5ParmEntity(Parcel in) {
        this.key = in.readString();
        this.val = in.readString();
    }

    /**
     * Lets the platform rebuild pairs through the protected Parcel constructor.
     */
    public static final Creator<H5ParmEntity> CREATOR = new Creator<H5ParmEntity>() {
        @Override
        public H5ParmEntity createFromParcel(Parcel source) {
            return new H5ParmEntity(source);
        }

        @Override
        public H5ParmEntity[] newArray(int size) {
            return new H5ParmEntity[size];
        }
    };
}
