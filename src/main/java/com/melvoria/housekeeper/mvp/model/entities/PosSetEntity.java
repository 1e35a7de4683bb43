/*
 * Wraps the payment-code amount reply. Its DataBean is Parcelable, so the amount and title can
 * travel as an Intent extra.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fixed amount set on a payment code.
 */
public class PosSetEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The amount (0 for none) and its title; passed on in an Intent.
     */
    public static class DataBean implements Parcelable {

        private double amount;
        private String title;

        public DataBean() {
        }

        public double getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes amount, then title. The Parcel constructor must read them back in this same
            // order, or the double's bytes would be read as the string.
            dest.writeDouble(this.amount);
            dest.writeString(this.title);
        }

        /**
         * Rebuilds a bean from a Parcel in the order the fields were written. CREATOR calls it.
         */
        protected DataBean(Parcel in) {
            this.amount = in.readDouble();
            this.title = in.readString();
        }

        /**
         * Android looks this field up by name when it unparcels a DataBean, so it must stay
         * public, static and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
