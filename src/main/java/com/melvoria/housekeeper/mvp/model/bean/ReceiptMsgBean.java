/*
 * Parcelable item holding a title, a required flag and a list of subtitle strings, so it can be
 * passed between Android components. writeToParcel and the Parcel constructor handle the fields in
 * the same order (title, flag, list), because the parcel stores values by position, not by name.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReceiptMsgBean implements Parcelable {
    String title;

    boolean isMust;

    List<String> subTitles;



    protected ReceiptMsgBean(Parcel in) {
        title = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isMust = in.readByte() != 0;
        // A null list written by writeStringList comes back as null here, not as an empty list.
        subTitles = in.createStringArrayList();
    }

    public static final Creator<ReceiptMsgBean> CREATOR = new Creator<ReceiptMsgBean>() {
        @Override
        public ReceiptMsgBean createFromParcel(Parcel in) {
            return new ReceiptMsgBean(in);
        }

        @Override
        public ReceiptMsgBean[] newArray(int size) {
            return new ReceiptMsgBean[size];
        }
    };

    public static Parcelable.Creator<ReceiptMsgBean> getCREATOR() {
        return CREATOR;
    }

    public List<String> getSubTitles() {
        return subTitles;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public void setSubTitles(List<String> subTitles) {
        this.subTitles = subTitles;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds an empty item for the setters to fill; title and subTitles start null and isMust
     * false.
     */
    public ReceiptMsgBean(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (isMust ? 1 : 0));
        dest.writeStringList(subTitles);
    }
}
