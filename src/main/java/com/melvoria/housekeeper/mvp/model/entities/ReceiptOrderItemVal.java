/*
 * One key/value pair attached to a receipt row, Parcelable so that it can travel inside the item
 * list of RowsBean.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiptOrderItemVal implements Parcelable {
    /**
     * key : string
     * val : string
     */

    String key;
    /**
     * Both fields are package-private with getters only, so code outside this package can fill
     * them only through unparcelling.
     */
    String val;

    public ReceiptOrderItemVal() {
    }

    /**
     * 从 Parcel 读取字段
     * @param in
     */
    protected ReceiptOrderItemVal(Parcel in) {
        // Reads key and then val, the order writeToParcel writes them; swapping the order on
        // either side would swap the two strings.
        key = in.readString();
        val = in.readString();
    }

    /**
     * Parcel 反序列化工厂
     */
    public static final Creator<ReceiptOrderItemVal> CREATOR = new Creator<ReceiptOrderItemVal>() {
        @Override
        public ReceiptOrderItemVal createFromParcel(Parcel in) {
            return new ReceiptOrderItemVal(in);
        }

        @Override
        public ReceiptOrderItemVal[] newArray(int size) {
            return new ReceiptOrderItemVal[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(val);
    }
}
