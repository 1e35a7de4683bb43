/*
 * Holds a code, a message and one account record on top of CommonEntity. The record has an account
 * number, account name, bank name and merchant type. Only the inner record implements Parcelable,
 * so it can be written to an Android Parcel on its own while the outer object cannot.
 * writeToParcel and the Parcel constructor must keep the same field order, because Parcel strings
 * are read back by position.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SettleCardEntity extends CommonEntity {

    private String resp_code;
    private String resp_message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared after its getter and setter, which Java allows since a field is visible throughout
     * its class.
     */
    private DataBean data;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public static class DataBean implements Parcelable{


        String accountNo;
        String accountName;
        String bankName;
        String merchantType;

        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because only strings, and no file descriptors, are written to the Parcel.
            return 0;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getBankName() {
            // Returns "" for a null bank name, while the other three getters can return null.
            return bankName==null?"":bankName;
        }

        public String getMerchantType() {
            return merchantType;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountNo(String account_no) {
            accountNo = account_no;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }


        public void setMerchantType(String merchantType) {
            this.merchantType = merchantType;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes accountNo, bankName, accountName and merchantType in that order, with
            // bankName ahead of accountName unlike the field declarations.
            dest.writeString(this.accountNo);
            dest.writeString(this.bankName);
            dest.writeString(this.accountName);
            dest.writeString(this.merchantType);
        }

        protected DataBean(Parcel in) {
            // Reads in exactly the write order above. Swapping any two lines here would put one
            // field's value into another without any error.
            this.accountNo = in.readString();
            this.bankName = in.readString();
            this.accountName = in.readString();
            this.merchantType = in.readString();
        }

        /**
         * Parcelable needs this public static field, and Android looks it up by name to rebuild
         * single DataBean objects and arrays of them.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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
