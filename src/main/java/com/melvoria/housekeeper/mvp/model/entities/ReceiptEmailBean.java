/*
 * Holds one page of receipt e-mail addresses, with the total across pages. Each row is Parcelable,
 * so an address and its id can be put in an Intent or Bundle.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the e-mail addresses receipts are sent to.
 */
public class ReceiptEmailBean {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean implements Parcelable {

        /**
         * An int, so a row whose id is missing from the reply reads as 0.
         */
        private int id;
        private String email;

        public RowsBean() {
        }

        public String getEmail() {
            return email;
        }

        public int getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is id, then email. RowsBean(Parcel) reads in the same order, so the two
            // must change together.
            dest.writeInt(this.id);
            dest.writeString(this.email);
        }

        protected RowsBean(Parcel in) {
            // Restores id and email in the order writeToParcel wrote them. A null email is read
            // back as null.
            this.id = in.readInt();
            this.email = in.readString();
        }

        /**
         * Looked up by name when an extra of this type is unparcelled, so it must stay public,
         * static and named CREATOR.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
