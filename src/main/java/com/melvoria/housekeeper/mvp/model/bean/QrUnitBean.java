/*
 * Product unit, made of an id and a name, that can be written to an Android Parcel and rebuilt
 * from one, so it can travel in Intent extras or Bundles. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and the platform uses CREATOR to rebuild instances.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product unit of the QR ordering shop; passed between screens.
 */
public class QrUnitBean implements Parcelable {

    private int unitId;
    private String unitName;

    /**
     * The no-argument constructor leaves the id at 0 and the name null.
     */
    public QrUnitBean() {
    }

    public QrUnitBean(int unitId, String unitName) {
        this.unitId = unitId;
        this.unitName = unitName;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id first and then the name. A Parcel stores values by position, not by key,
        // so the constructor below must read them in this same order.
        dest.writeInt(this.unitId);
        dest.writeString(this.unitName);
    }

    /**
     * If the two reads were swapped, the int would be read from the string's slot and both values
     * would come out wrong.
     */
    protected QrUnitBean(Parcel in) {
        this.unitId = in.readInt();
        this.unitName = in.readString();
    }

    /**
     * Parcelable needs a public static field with this exact name; without it, rebuilding the unit
     * from a Parcel fails.
     */
    public static final Creator<QrUnitBean> CREATOR = new Creator<QrUnitBean>() {
        @Override
        public QrUnitBean createFromParcel(Parcel source) {
            return new QrUnitBean(source);
        }

        @Override
        public QrUnitBean[] newArray(int size) {
            return new QrUnitBean[size];
        }
    };
}
