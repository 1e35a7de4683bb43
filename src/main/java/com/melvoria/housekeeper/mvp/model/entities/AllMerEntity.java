/*
 * Merchant list reply whose entries are Parcelable, so a picker screen can return the chosen
 * merchant in an Intent. The outer class only holds the list. DataBean carries the name and the
 * number, and writeToParcel and the Parcel constructor handle those two fields in the same order.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The merchants a boss may look at.
 */
public class AllMerEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One merchant. It is handed back from the merchant picker as a Parcelable.
     */
    public static class DataBean implements Parcelable {

        private String merchantName;
        private String merchantNo;

        /**
         * Leaves both the name and the number null.
         */
        public DataBean() {
        }

        /**
         * Builds an entry from a given name and number, without any reply.
         */
        public DataBean(String merchantName, String merchantNo) {
            this.merchantName = merchantName;
            this.merchantNo = merchantNo;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the name and then the number. A Parcel keeps values by position, so the
            // Parcel constructor must read them in this same order, and two swapped Strings would
            // simply trade places with no error.
            dest.writeString(this.merchantName);
            dest.writeString(this.merchantNo);
        }

        protected DataBean(Parcel in) {
            this.merchantName = in.readString();
            this.merchantNo = in.readString();
        }

        /**
         * Parcelable needs a public static field with this exact name, and Android finds it by
         * reflection when it rebuilds the entry.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which is used when a typed
                // array of entries is unparceled.
                return new DataBean[size];
            }
        };
    }
}
