/*
 * Bank card record with plain getters and setters that can be passed in an Android Parcel.
 * writeToParcel and the Parcel constructor move the eight fields in one fixed order, and CREATOR
 * builds instances through that constructor. The public no-arg constructor leaves strings null and
 * ints zero.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardEntity implements Parcelable {

    private String bankLogoUrl;
    private String bankNum;
    private String bankCardNo;
    private String bankName;
    private int cardType;
    private String bankServiceTel;
    private String bankMiniLogoUrl;
    private int bankId;


    public String getBankCardNo() {
        return bankCardNo;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankMiniLogoUrl() {
        return bankMiniLogoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public String getBankServiceTel() {
        return bankServiceTel;
    }

    public int getCardType() {
        return cardType;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    public void setBankMiniLogoUrl(String bankMiniLogoUrl) {
        this.bankMiniLogoUrl = bankMiniLogoUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public void setBankServiceTel(String bankServiceTel) {
        this.bankServiceTel = bankServiceTel;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor exactly. Parcel values carry
        // no names, so adding or moving a field on only one side shifts every later value, for
        // example reading cardType where a string was written.
        dest.writeString(this.bankLogoUrl);
        dest.writeString(this.bankNum);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankName);
        dest.writeInt(this.cardType);
        dest.writeString(this.bankServiceTel);
        dest.writeString(this.bankMiniLogoUrl);
        dest.writeInt(this.bankId);
    }


    /**
     * Android looks up this static field to recreate instances from a Parcel; newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<BankCardEntity> CREATOR = new Creator<BankCardEntity>() {
        @Override
        public BankCardEntity createFromParcel(Parcel source) {
            return new BankCardEntity(source);
        }

        @Override
        public BankCardEntity[] newArray(int size) {
            return new BankCardEntity[size];
        }
    };

    /**
     * Reads fields back in the same order and with the same types that writeToParcel wrote them.
     */
    protected BankCardEntity(Parcel in) {
        this.bankLogoUrl = in.readString();
        this.bankNum = in.readString();
        this.bankCardNo = in.readString();
        this.bankName = in.readString();
        this.cardType = in.readInt();
        this.bankServiceTel = in.readString();
        this.bankMiniLogoUrl = in.readString();
        this.bankId = in.readInt();
    }

    public BankCardEntity() {
    }


}
