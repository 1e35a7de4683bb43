/*
 * Coupon record that can travel between Android components in a Parcel. It holds thirty-two
 * fields: identifiers and text, two amounts kept as floats, start and end times kept as strings,
 * and many int codes and counters. Getters and setters store and return values as given, with no
 * checks. writeToParcel and the Parcel constructor copy every field in one fixed order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {

    /**
     * id is a primitive int, so an absent value reads as 0 rather than null.
     */
    private int id;
    private String batch;
    private int type;
    private String title;
    private String icon;
    /**
     * withAmount and usedAmount are floats, which hold about seven significant digits, so a value
     * such as 12345.67 is stored as roughly 12345.669921875. usedDiscount, by contrast, is kept as
     * a string.
     */
    private float withAmount;
    private float usedAmount;
    private String usedDiscount;
    private int quota;
    /**
     * validStart is an int while validStartTime is a string. They are separate fields, and nothing
     * here keeps them in step.
     */
    private int validStart;
    private int giveType;
    /**
     * The give and valid start and end times are strings, so ordering or comparing them depends on
     * their text form; the class never parses them.
     */
    private String giveStartTime;
    private String giveEndTime;
    private int validType;
    private String validStartTime;
    private String validEndTime;
    /**
     * validDays is a string, not a number, so any arithmetic on it needs parsing first.
     */
    private String validDays;
    private int audienceType;
    /**
     * takeLimit, takeCount and tookCount are independent ints. No method compares them or stops a
     * count from passing the limit.
     */
    private int takeLimit;
    private int takeCount;
    /**
     * status is a plain int code, and this class defines no constants for its values.
     */
    private int status;
    private String createUser;
    private String createUserName;
    private String createTime;
    private String updateUser;
    private int undertakerType;
    /**
     * channelType is a string while the other type fields are ints, so it cannot be compared with
     * them directly.
     */
    private String channelType;
    private String channelNo;
    private int undertakerUserType;
    /**
     * A plain string stored as given, with no masking or length check.
     */
    private String undertakerUserBankCardStartNo;
    private int tookCount;
    private int usedCount;
    
    public int getAudienceType() {
        return audienceType;
    }

    public String getBatch() {
        return batch;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getGiveEndTime() {
        return giveEndTime;
    }

    public String getGiveStartTime() {
        return giveStartTime;
    }

    public int getGiveType() {
        return giveType;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getQuota() {
        return quota;
    }

    public int getStatus() {
        return status;
    }

    public int getTakeCount() {
        return takeCount;
    }

    public int getTakeLimit() {
        return takeLimit;
    }

    public String getTitle() {
        return title;
    }

    public int getTookCount() {
        return tookCount;
    }

    public int getType() {
        return type;
    }

    public int getUndertakerType() {
        return undertakerType;
    }

    public String getUndertakerUserBankCardStartNo() {
        return undertakerUserBankCardStartNo;
    }

    public int getUndertakerUserType() {
        return undertakerUserType;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public float getUsedAmount() {
        return usedAmount;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public String getUsedDiscount() {
        return usedDiscount;
    }

    public String getValidDays() {
        return validDays;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public int getValidStart() {
        return validStart;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public int getValidType() {
        return validType;
    }

    public float getWithAmount() {
        return withAmount;
    }

    public void setAudienceType(int audienceType) {
        this.audienceType = audienceType;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setGiveEndTime(String giveEndTime) {
        this.giveEndTime = giveEndTime;
    }

    public void setGiveStartTime(String giveStartTime) {
        this.giveStartTime = giveStartTime;
    }

    public void setGiveType(int giveType) {
        this.giveType = giveType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTakeCount(int takeCount) {
        this.takeCount = takeCount;
    }

    public void setTakeLimit(int takeLimit) {
        this.takeLimit = takeLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTookCount(int tookCount) {
        this.tookCount = tookCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUndertakerType(int undertakerType) {
        this.undertakerType = undertakerType;
    }

    public void setUndertakerUserBankCardStartNo(String undertakerUserBankCardStartNo) {
        this.undertakerUserBankCardStartNo = undertakerUserBankCardStartNo;
    }

    public void setUndertakerUserType(int undertakerUserType) {
        this.undertakerUserType = undertakerUserType;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUsedAmount(float usedAmount) {
        this.usedAmount = usedAmount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public void setUsedDiscount(String usedDiscount) {
        this.usedDiscount = usedDiscount;
    }

    public void setValidDays(String validDays) {
        this.validDays = validDays;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidStart(int validStart) {
        this.validStart = validStart;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    public void setWithAmount(float withAmount) {
        this.withAmount = withAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 32 writes follow declaration order and must match the reads in the Parcel
        // constructor one for one, in both position and type: writeInt pairs with readInt,
        // writeFloat with readFloat, and writeString with readString.
        dest.writeInt(this.id);
        dest.writeString(this.batch);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        // The two amounts go in as floats, so the reader must take them back with readFloat at
        // exactly these two positions.
        dest.writeFloat(this.withAmount);
        dest.writeFloat(this.usedAmount);
        dest.writeString(this.usedDiscount);
        dest.writeInt(this.quota);
        dest.writeInt(this.validStart);
        dest.writeInt(this.giveType);
        dest.writeString(this.giveStartTime);
        dest.writeString(this.giveEndTime);
        dest.writeInt(this.validType);
        dest.writeString(this.validStartTime);
        dest.writeString(this.validEndTime);
        dest.writeString(this.validDays);
        dest.writeInt(this.audienceType);
        dest.writeInt(this.takeLimit);
        dest.writeInt(this.takeCount);
        dest.writeInt(this.status);
        dest.writeString(this.createUser);
        dest.writeString(this.createUserName);
        dest.writeString(this.createTime);
        dest.writeString(this.updateUser);
        dest.writeInt(this.undertakerType);
        dest.writeString(this.channelType);
        dest.writeString(this.channelNo);
        dest.writeInt(this.undertakerUserType);
        dest.writeString(this.undertakerUserBankCardStartNo);
        dest.writeInt(this.tookCount);
        dest.writeInt(this.usedCount);
    }

    /**
     * Leaves every int and float at 0 and every string null.
     */
    public CouponBean() {
    }

    /**
     * Mirrors writeToParcel field for field. A new field needs one write and one read at the same
     * position on both sides, or every later value lands in the wrong field.
     */
    protected CouponBean(Parcel in) {
        this.id = in.readInt();
        this.batch = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.icon = in.readString();
        this.withAmount = in.readFloat();
        this.usedAmount = in.readFloat();
        this.usedDiscount = in.readString();
        this.quota = in.readInt();
        this.validStart = in.readInt();
        this.giveType = in.readInt();
        this.giveStartTime = in.readString();
        this.giveEndTime = in.readString();
        this.validType = in.readInt();
        this.validStartTime = in.readString();
        this.validEndTime = in.readString();
        this.validDays = in.readString();
        this.audienceType = in.readInt();
        this.takeLimit = in.readInt();
        this.takeCount = in.readInt();
        this.status = in.readInt();
        this.createUser = in.readString();
        this.createUserName = in.readString();
        this.createTime = in.readString();
        this.updateUser = in.readString();
        this.undertakerType = in.readInt();
        this.channelType = in.readString();
        this.channelNo = in.readString();
        this.undertakerUserType = in.readInt();
        this.undertakerUserBankCardStartNo = in.readString();
        this.tookCount = in.readInt();
        this.usedCount = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel hands the Parcel to the protected
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        } 
    };
}
