/*
 * Models a board area with an id, name, store id and a list of QrBoardBean entries. It acts as a
 * top-level row in an expandable multi-type adapter from BaseRecyclerViewAdapterHelper, reporting
 * item type 0 and level 0. It is Parcelable and writes its three scalar fields first, then the
 * board list.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class QrBoardAreaBean extends AbstractExpandableItem<QrBoardBean> implements MultiItemEntity,Parcelable{
    private int boardAreaId;
    private String boardAreaName;
    private int storeId;

    public int getBoardAreaId() {
        return boardAreaId;
    }

    public void setBoardAreaId(int boardAreaId) {
        this.boardAreaId = boardAreaId;
    }

    public String getBoardAreaName() {
        return boardAreaName;
    }

    public void setBoardAreaName(String boardAreaName) {
        this.boardAreaName = boardAreaName;
    }

    public List<QrBoardBean> getBoardList() {
        return boardList;
    }

    public void setBoardList(List<QrBoardBean> boardList) {
        this.boardList = boardList;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * boardList is its own field, separate from the sub-item list kept by AbstractExpandableItem.
     * The setters and the parcel code here use only boardList.
     */
    private List<QrBoardBean> boardList;
    @Override
    public int getItemType() {
        // Type 0 marks an area row, while QrBoardBean defaults to type 1, and the adapter picks a
        // layout by this number.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.boardAreaId);
        dest.writeString(this.boardAreaName);
        dest.writeInt(this.storeId);
        // writeList stores each board together with its class name. A null list is written as -1
        // and read back as an empty list, because the constructor always creates a new ArrayList
        // first.
        dest.writeList(this.boardList);
    }

    public QrBoardAreaBean() {
    }

    protected QrBoardAreaBean(Parcel in) {
        this.boardAreaId = in.readInt();
        this.boardAreaName = in.readString();
        this.storeId = in.readInt();
        this.boardList = new ArrayList<QrBoardBean>();
        // QrBoardBean's class loader lets readList resolve the class name stored with each
        // element.
        in.readList(this.boardList, QrBoardBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<QrBoardAreaBean> CREATOR = new Parcelable.Creator<QrBoardAreaBean>() {
        @Override
        public QrBoardAreaBean createFromParcel(Parcel source) {
            return new QrBoardAreaBean(source);
        }

        @Override
        public QrBoardAreaBean[] newArray(int size) {
            return new QrBoardAreaBean[size];
        }
    };
}
