/*
 * Holds one print device's settings: ids for the device, firm and store, model, name, sn, key, the
 * print-count and style ints, two extra strings, and two lists of PrintItemBean held in
 * makePrintItemList and checkPrintItemList. Plain getters and setters expose the fields, and three
 * String getters turn null into "". It is Parcelable, so writeToParcel and the Parcel constructor
 * must visit the same fields in the same order, with the two item lists last.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrintDeviceBean implements Parcelable {
    /**
     * Either list may be null. writeTypedList writes a null list as a count of -1, and
     * createTypedArrayList turns that back into null, while an empty list comes back as an empty
     * ArrayList.
     */
    private List<PrintItemBean> checkPrintItemList;
    private List<PrintItemBean> makePrintItemList;
    private String sprtCup;
    private int sprtMakePrintTimes;
    private String deviceModel;
    private String sn;
    private String deviceName;
    /**
     * firmId and key have getters but no setters in this class, and the Parcel constructor is the
     * only code shown here that assigns them.
     */
    private int firmId;
    private String key;
    private String sprtRoute;
    private int sprtCheckPrintTimes;
    private int sprtCheckStyle;
    private int deviceId;
    private int storeId;
    private int sprtMakeStyle;

    public List<PrintItemBean> getCheckPrintItemList() {
        return checkPrintItemList;
    }

    public void setCheckPrintItemList(List<PrintItemBean> checkPrintItemList) {
        this.checkPrintItemList = checkPrintItemList;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        // A null field reads as "", so an unset model gives "" rather than null. The field itself
        // stays null and is parcelled as null, so a rebuilt copy also returns "" here.
        return null == deviceModel?"":deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getFirmId() {
        return firmId;
    }


    public String getKey() {
        return key;
    }


    public List<PrintItemBean> getMakePrintItemList() {
        return makePrintItemList;
    }

    public void setMakePrintItemList(List<PrintItemBean> makePrintItemList) {
        this.makePrintItemList = makePrintItemList;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getSprtCheckPrintTimes() {
        return sprtCheckPrintTimes;
    }

    public void setSprtCheckPrintTimes(int sprtCheckPrintTimes) {
        this.sprtCheckPrintTimes = sprtCheckPrintTimes;
    }

    public int getSprtCheckStyle() {
        return sprtCheckStyle;
    }

    public void setSprtCheckStyle(int sprtCheckStyle) {
        this.sprtCheckStyle = sprtCheckStyle;
    }

    public String getSprtCup() {
        // Same null-to-empty rule as getDeviceModel, and getSprtRoute below does the same. The
        // other String getters return null unchanged.
        return null == sprtCup?"":sprtCup;
    }

    public void setSprtCup(String sprtCup) {
        this.sprtCup = sprtCup;
    }

    public int getSprtMakePrintTimes() {
        return sprtMakePrintTimes;
    }

    public void setSprtMakePrintTimes(int sprtMakePrintTimes) {
        this.sprtMakePrintTimes = sprtMakePrintTimes;
    }

    public int getSprtMakeStyle() {
        return sprtMakeStyle;
    }

    public void setSprtMakeStyle(int sprtMakeStyle) {
        this.sprtMakeStyle = sprtMakeStyle;
    }

    public String getSprtRoute() {
        return null == sprtRoute?"":sprtRoute;
    }

    public void setSprtRoute(String sprtRoute) {
        this.sprtRoute = sprtRoute;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flagged for this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is deviceId, deviceName, firmId, sn, key, deviceModel, the two print-count ints,
        // sprtCup, sprtRoute, the two style ints, storeId, then the two lists. Parcel values carry
        // no names, so the constructor reads them by position. Swapping two reads of the same type
        // would silently mix up values instead of failing.
        dest.writeInt(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeInt(this.firmId);
        dest.writeString(this.sn);
        dest.writeString(this.key);
        dest.writeString(this.deviceModel);
        dest.writeInt(this.sprtMakePrintTimes);
        dest.writeInt(this.sprtCheckPrintTimes);
        dest.writeString(this.sprtCup);
        dest.writeString(this.sprtRoute);
        dest.writeInt(this.sprtMakeStyle);
        dest.writeInt(this.sprtCheckStyle);
        dest.writeInt(this.storeId);
        // Each typed list is written as a count and then, for each element, a null marker followed
        // by that PrintItemBean's own writeToParcel output. No class names are written, so reading
        // needs PrintItemBean.CREATOR.
        dest.writeTypedList(this.makePrintItemList);
        dest.writeTypedList(this.checkPrintItemList);
    }

    /**
     * Ints start at 0, and strings and lists start at null.
     */
    public PrintDeviceBean() {
    }

    protected PrintDeviceBean(Parcel in) {
        this.deviceId = in.readInt();
        this.deviceName = in.readString();
        this.firmId = in.readInt();
        this.sn = in.readString();
        this.key = in.readString();
        this.deviceModel = in.readString();
        this.sprtMakePrintTimes = in.readInt();
        this.sprtCheckPrintTimes = in.readInt();
        this.sprtCup = in.readString();
        this.sprtRoute = in.readString();
        this.sprtMakeStyle = in.readInt();
        this.sprtCheckStyle = in.readInt();
        this.storeId = in.readInt();
        // The make list is read before the check list, matching the write order, and each element
        // is rebuilt through PrintItemBean.CREATOR.
        this.makePrintItemList = in.createTypedArrayList(PrintItemBean.CREATOR);
        this.checkPrintItemList = in.createTypedArrayList(PrintItemBean.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and final under that name.
     */
    public static final Creator<PrintDeviceBean> CREATOR = new Creator<PrintDeviceBean>() {
        @Override
        public PrintDeviceBean createFromParcel(Parcel source) {
            return new PrintDeviceBean(source);
        }

        @Override
        public PrintDeviceBean[] newArray(int size) {
            return new PrintDeviceBean[size];
        }
    };
}
