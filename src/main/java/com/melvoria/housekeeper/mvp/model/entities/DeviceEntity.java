/*
 * Holds a resp_code, resp_message and a list of DataBean device rows, each of which can be sent
 * across Android Parcel boundaries such as Intent extras. Each DataBean mixes device and shop
 * fields with an isCheck flag, and all of them are written to the parcel, so a row's checked state
 * survives being handed to another component. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, and CREATOR is how the platform rebuilds rows. Only the rows
 * are Parcelable; the outer wrapper is not.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DeviceEntity {

    private String resp_code;
    private String resp_message;
    /**
     * Null until setData is called; getData returns this same list instance, so changes made
     * through it show up here.
     */
    private ArrayList<DataBean> data;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public static class DataBean implements Parcelable {

        private String device_mode;
        private String product_category;
        private String sn;
        private String wx_status;
        private String shop_name;
        private String relateQRVoiceCardSn;
        private int shop_id;
        private int relateQRVoiceCard;
        private String product_category_name;
        private String device_pic_url;
        private String device_name;
        /**
         * target_reward_settle, is_freeze and qualified_flag are boxed Integers, so null stays
         * distinct from 0. They go through writeValue and readValue because writeInt cannot carry
         * null.
         */
        private Integer target_reward_settle;
        /**
         * cashierAmount and cashierTitle have getters but no setters; inside this class only the
         * Parcel constructor assigns them.
         */
        private double cashierAmount;
        private String cashierTitle;
        private Integer is_freeze;
        private Integer qualified_flag;

        /**
         * Changed only by setCheck and the Parcel constructor, and carried through the parcel as a
         * single byte.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Declared after the isCheck accessors, but it is the last value written and read in the
         * parcel, after isCheck.
         */
        private int device_type;

        public double getCashierAmount() {
            return cashierAmount;
        }

        public String getCashierTitle() {
            return cashierTitle;
        }

        public String getDevice_mode() {
            return device_mode;
        }

        public void setDevice_mode(String device_mode) {
            this.device_mode = device_mode;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getWx_status() {
            return wx_status;
        }

        public void setWx_status(String wx_status) {
            this.wx_status = wx_status;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getDevice_pic_url() {
            return device_pic_url;
        }

        public void setDevice_pic_url(String device_pic_url) {
            this.device_pic_url = device_pic_url;
        }

        public String getProduct_category() {
            return product_category;
        }

        public void setProduct_category(String product_category) {
            this.product_category = product_category;
        }

        public String getProduct_category_name() {
            return product_category_name;
        }

        public void setProduct_category_name(String product_category_name) {
            this.product_category_name = product_category_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public Integer getIs_freeze() {
            return is_freeze;
        }

        public void setIs_freeze(Integer is_freeze) {
            this.is_freeze = is_freeze;
        }

        public Integer getQualified_flag() {
            return qualified_flag;
        }

        public void setQualified_flag(Integer qualified_flag) {
            this.qualified_flag = qualified_flag;
        }

        public int getDevice_type() {
            return device_type;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }


        public int getRelateQRVoiceCard() {
            return relateQRVoiceCard;
        }

        public void setRelateQRVoiceCard(int relateQRVoiceCard) {
            this.relateQRVoiceCard = relateQRVoiceCard;
        }

        public String getRelateQRVoiceCardSn() {
            return relateQRVoiceCardSn;
        }

        public void setRelateQRVoiceCardSn(String relateQRVoiceCardSn) {
            this.relateQRVoiceCardSn = relateQRVoiceCardSn;
        }

        public Integer getTarget_reward_settle() {
            return target_reward_settle;
        }

        public void setTarget_reward_settle(Integer target_reward_settle) {
            this.target_reward_settle = target_reward_settle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is a contract with DataBean(Parcel): sn, shop_id, relateQRVoiceCard,
         * relateQRVoiceCardSn, then the category, shop, status, picture, name and mode strings,
         * then cashierAmount, cashierTitle, the three nullable Integers, isCheck and device_type.
         * Adding, removing or reordering a write without the same change in the constructor shifts
         * every later read onto the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sn);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.relateQRVoiceCard);
            dest.writeString(this.relateQRVoiceCardSn);
            dest.writeString(this.product_category);
            dest.writeString(this.shop_name);
            dest.writeString(this.wx_status);
            dest.writeString(this.product_category_name);
            dest.writeString(this.device_pic_url);
            dest.writeString(this.device_name);
            dest.writeString(this.device_mode);
            dest.writeDouble(this.cashierAmount);
            dest.writeString(this.cashierTitle);
            dest.writeValue(this.is_freeze);
            dest.writeValue(this.qualified_flag);
            dest.writeValue(this.target_reward_settle);
            // Stored as a byte, with true as 1 and false as 0; the reader treats any non-zero byte
            // as true.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeInt(this.device_type);
        }

        /**
         * Leaves every String and Integer null and every primitive at 0 or false.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so
         * other code normally rebuilds rows through CREATOR.
         */
        protected DataBean(Parcel in) {
            this.sn = in.readString();
            this.shop_id = in.readInt();
            this.relateQRVoiceCard = in.readInt();
            this.relateQRVoiceCardSn = in.readString();
            this.product_category = in.readString();
            this.shop_name = in.readString();
            this.wx_status = in.readString();
            this.product_category_name = in.readString();
            this.device_pic_url = in.readString();
            this.device_name = in.readString();
            this.device_mode = in.readString();
            this.cashierAmount = in.readDouble();
            this.cashierTitle = in.readString();
            // readValue returns Object, hence the cast. The class loader is used to resolve the
            // stored value's type, and a null written by writeValue comes back as null.
            this.is_freeze = (Integer) in.readValue(Integer.class.getClassLoader());
            this.qualified_flag = (Integer) in.readValue(Integer.class.getClassLoader());
            this.target_reward_settle = (Integer) in.readValue(Integer.class.getClassLoader());
            this.isCheck = in.readByte() != 0;
            this.device_type = in.readInt();
        }

        /**
         * Parcelable requires this public static CREATOR field. createFromParcel delegates to the
         * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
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
