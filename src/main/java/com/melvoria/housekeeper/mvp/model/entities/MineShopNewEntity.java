/*
 * Holds a response whose data is a DataBean with a list of DataListBean shop entries and an int
 * total count. DataListBean is Parcelable so entries can be passed between Android components:
 * writeToParcel and the Parcel constructor move five fields in the same order, and CREATOR
 * rebuilds instances. totalShopAdmin is not part of that exchange, so a copy rebuilt from a Parcel
 * has it null even if the sender had set it.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MineShopNewEntity {

    private DataBean data;
    private String resp_code;
    private String resp_message;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public static class DataBean {

        private ArrayList<DataListBean> dataList;
        /**
         * Package-private, so code in this package can read or write it without the accessors; it
         * reads 0 when never set.
         */
        int totalCount;

        public ArrayList<DataListBean> getDataList() {
            return dataList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setDataList(ArrayList<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public static class DataListBean implements Parcelable {

            /**
             * These snake_case names differ from the camelCase shopId, shopCode and similar names
             * in MineShopEntity.DataBean, so the two shop classes are not interchangeable.
             */
            private int shop_id;
            private String shop_code;
            private String shop_name;
            private int shop_status;
            private int total_device;

            private String totalShopAdmin;  //本次新增该店铺管理员总数

            /**
             * Declared because the Parcel constructor removes the implicit no-argument
             * constructor; without it new DataListBean() would not compile.
             */
            public DataListBean() {
            }

            public String getShop_code() {
                return shop_code;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public int getShop_status() {
                return shop_status;
            }

            public String getTotalShopAdmin() {
                return totalShopAdmin;
            }

            public int getTotal_device() {
                return total_device;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setShop_status(int shop_status) {
                this.shop_status = shop_status;
            }

            public void setTotalShopAdmin(String totalShopAdmin) {
                this.totalShopAdmin = totalShopAdmin;
            }

            public void setTotal_device(int total_device) {
                this.total_device = total_device;
            }

            @Override
            public int describeContents() {
                // Returns 0 because only ints and strings are written, no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.shop_id);
                dest.writeString(this.shop_code);
                dest.writeString(this.shop_name);
                dest.writeInt(this.shop_status);
                dest.writeInt(this.total_device);
            }

            /**
             * Reads back only what writeToParcel wrote; totalShopAdmin is not read here and stays
             * null on the rebuilt object.
             */
            protected DataListBean(Parcel in) {
                this.shop_id = in.readInt();
                this.shop_code = in.readString();
                this.shop_name = in.readString();
                this.shop_status = in.readInt();
                this.total_device = in.readInt();
            }

            /**
             * Android finds this public static field by name to recreate DataListBean objects, and
             * typed arrays of them, from a Parcel.
             */
            public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
                @Override
                public DataListBean createFromParcel(Parcel source) {
                    return new DataListBean(source);
                }

                @Override
                public DataListBean[] newArray(int size) {
                    return new DataListBean[size];
                }
            };
        }
    }
}
