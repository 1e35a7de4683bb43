/*
 * Holds one board: its id, number, seats text, sn, priority, and the ids of its area and store. It
 * is the child row under QrBoardAreaBean in a multi-type adapter, and its item type starts at 1
 * and can be changed with setItemType. All eight fields, itemType included, go into a Parcel in
 * one fixed order and come back in that same order.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QrBoardBean implements MultiItemEntity, Parcelable {
    int boardAreaId;
    int storeId;
    int boardId;
    String boardNo;
    String seats;
    String sn;
    int priority;

    public int getBoardAreaId() {
        return boardAreaId;
    }

    public void setBoardAreaId(int boardAreaId) {
        this.boardAreaId = boardAreaId;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public String getBoardNo() {
        return boardNo;
    }

    public void setBoardNo(String boardNo) {
        this.boardNo = boardNo;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Defaults to 1, which sets boards apart from area rows, since those return 0.
     */
    private int itemType=1;
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the ints boardAreaId, storeId and boardId, then the strings boardNo, seats
        // and sn, then priority and itemType. The constructor reads the same sequence.
        dest.writeInt(this.boardAreaId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.boardId);
        dest.writeString(this.boardNo);
        dest.writeString(this.seats);
        dest.writeString(this.sn);
        dest.writeInt(this.priority);
        // itemType is parcelled, so a value set through setItemType, such as 2, survives a round
        // trip instead of falling back to 1.
        dest.writeInt(this.itemType);
    }

    public QrBoardBean() {
    }

    protected QrBoardBean(Parcel in) {
        this.boardAreaId = in.readInt();
        this.storeId = in.readInt();
        this.boardId = in.readInt();
        this.boardNo = in.readString();
        this.seats = in.readString();
        this.sn = in.readString();
        this.priority = in.readInt();
        this.itemType = in.readInt();
    }

    public static final Parcelable.Creator<QrBoardBean> CREATOR = new Parcelable.Creator<QrBoardBean>() {
        @Override
        public QrBoardBean createFromParcel(Parcel source) {
            return new QrBoardBean(source);
        }

        @Override
        public QrBoardBean[] newArray(int size) {
            return new QrBoardBean[size];
        }
    };
}
