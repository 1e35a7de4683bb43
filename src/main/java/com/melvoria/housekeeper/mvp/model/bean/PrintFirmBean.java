package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable print firm entry, held as four strings.
 */
public class PrintFirmBean  implements Parcelable {
    String firmName;
    String deviceType;
    String firmId;
    String firmShowName;
    public String getDeviceType() {
        return deviceType;
    }

    public String getFirmId() {
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getFirmShowName() {
        return firmShowName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setFirmShowName(String firmShowName) {
        this.firmShowName = firmShowName;
    }

    public PrintFirmBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is firmId, firmShowName, deviceType, firmName. The Parcel constructor reads the
        // same four strings in that order, so any new field must go at matching positions in both
        // methods.
        dest.writeString(this.firmId);
        dest.writeString(this.firmShowName);
        dest.writeString(this.deviceType);
        dest.writeString(this.firmName);
    }

    protected PrintFirmBean(Parcel in) {
        // Reads the four strings back in the order they were written.
        this.firmId = in.readString();
        this.firmShowName = in.readString();
        this.deviceType = in.readString();
        this.firmName = in.readString();
    }

    public static final Parcelable.Creator<PrintFirmBean> CREATOR = new Parcelable.Creator<PrintFirmBean>() {
        @Override
        public PrintFirmBean createFromParcel(Parcel source) {
            return new PrintFirmBean(source);
        }

        @Override
        public PrintFirmBean[] newArray(int size) {
            return new PrintFirmBean[size];
        }
    };
}
