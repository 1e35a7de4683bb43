/*
 * Holds one page of combo rows together with paging values: pageIndex, pageSize, total and a List
 * of rows. Each row carries an id, a storage type, a description, a period, an amount, two
 * timestamps and a status. Rows implement Parcelable and are written and read field by field in
 * declaration order. Accessors only store and return values, and total is never computed from the
 * rows.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoiceConfigBean {

    /**
     * pageIndex, pageSize and total are stored as given with no range check, and a new object
     * holds 0 for each.
     */
    private int pageIndex;
    private int pageSize;
    private List<RowsBean> rows;
    private int total;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RowsBean implements Parcelable {

        private int id;
        private String storageType;
        private String comboDesc;
        private int comboPeriod;
        /**
         * comboAmt is a float, so an amount such as 9.9 is held as the nearest float value rather
         * than exactly, both in memory and through the parcel.
         */
        private float comboAmt;
        /**
         * createTime and updateTime are longs that are stored and parceled as given, with no unit
         * conversion.
         */
        private long createTime;
        private long updateTime;
        private String status;

        public RowsBean() {
        }

        /**
         * Reads id, storageType, comboDesc, comboPeriod, comboAmt, createTime, updateTime and
         * status in the order writeToParcel writes them, which is also declaration order.
         * Reordering either side alone would shift values into the wrong fields, for example
         * reading comboAmt's bytes as comboPeriod.
         */
        protected RowsBean(Parcel in) {
            this.id = in.readInt();
            this.storageType = in.readString();
            this.comboDesc = in.readString();
            this.comboPeriod = in.readInt();
            this.comboAmt = in.readFloat();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.status = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild a row from a Parcel through the Parcel
         * constructor. newArray only allocates an array of null slots.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        public float getComboAmt() {
            return comboAmt;
        }

        public String getComboDesc() {
            return comboDesc;
        }

        public int getComboPeriod() {
            return comboPeriod;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getStorageType() {
            return storageType;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setComboAmt(float comboAmt) {
            this.comboAmt = comboAmt;
        }

        public void setComboDesc(String comboDesc) {
            this.comboDesc = comboDesc;
        }

        public void setComboPeriod(int comboPeriod) {
            this.comboPeriod = comboPeriod;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStorageType(String storageType) {
            this.storageType = storageType;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel keeps no field names, only the sequence of values, so this write order must
            // match the constructor's read order exactly.
            dest.writeInt(this.id);
            dest.writeString(this.storageType);
            dest.writeString(this.comboDesc);
            dest.writeInt(this.comboPeriod);
            dest.writeFloat(this.comboAmt);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.status);
        }
    }
}
