/*
 * Holds a paged list of notice records wrapped in a response code and message. The outer object
 * holds data, data holds a total and an ArrayList of rows, and each row can be flattened into an
 * Android Parcel and rebuilt from one. No method computes anything: each getter returns its stored
 * field and each setter replaces it, so every reference field stays null until it is set. The
 * row's Parcel write and read must make their calls in the same order, because that sequence is
 * the only thing that lines values up between the two sides.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SysInNoticeEntity {

    /**
     * Null until setData is called, so code reaching the rows must check getData for null before
     * calling getRows.
     */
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

        /**
         * total is stored apart from rows and is never derived from rows.size(), so the two can
         * differ, for example a total of 40 alongside a page of 10 rows.
         */
        private int total;
        private ArrayList<SecordListBean> rows;

        public ArrayList<SecordListBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(ArrayList<SecordListBean> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class SecordListBean implements Parcelable {
            /**
             * Android looks up this static CREATOR field to rebuild rows from a Parcel.
             * createFromParcel hands the parcel to the Parcel constructor, and newArray only
             * allocates an array of the given size with every slot null.
             */
            public static final Creator<SecordListBean> CREATOR = new Creator<SecordListBean>() {
                @Override
                public SecordListBean createFromParcel(Parcel in) {
                    return new SecordListBean(in);
                }

                @Override
                public SecordListBean[] newArray(int size) {
                    return new SecordListBean[size];
                }
            };

            private String title;
            private String content;
            private long createDate;
            private String merchantNo;
            private boolean readFlag;
            private boolean sendFlag;
            private String orderId;
            private int payType;

            public SecordListBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them, and sendFlag comes
             * before readFlag, the reverse of their declaration order. Swapping the two reads on
             * this side alone would put each flag's byte into the other field.
             */
            protected SecordListBean(Parcel in) {
                title = in.readString();
                content = in.readString();
                createDate = in.readLong();
                merchantNo = in.readString();
                // A boolean travels as one byte and any nonzero byte reads as true, so the 1
                // written for true and the 0 written for false restore the same value.
                sendFlag = in.readByte() != 0;
                readFlag = in.readByte() != 0;
                orderId = in.readString();
                payType = in.readInt();
            }

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getMerchantNo() {
                return merchantNo;
            }

            public String getOrderId() {
                return orderId;
            }

            public int getPayType() {
                return payType;
            }

            public String getTitle() {
                return title;
            }

            public boolean isReadFlag() {
                return readFlag;
            }

            public boolean isSendFlag() {
                return sendFlag;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setMerchantNo(String merchantNo) {
                this.merchantNo = merchantNo;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public void setReadFlag(boolean readFlag) {
                this.readFlag = readFlag;
            }

            public void setSendFlag(boolean sendFlag) {
                this.sendFlag = sendFlag;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                // Zero declares that the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is title, content, createDate, merchantNo, sendFlag, readFlag,
                // orderId, payType, which is the same order the Parcel constructor reads. A new
                // field must be added at the same position on both sides.
                dest.writeString(title);
                dest.writeString(content);
                dest.writeLong(createDate);
                dest.writeString(merchantNo);
                dest.writeByte((byte) (sendFlag ? 1 : 0));
                dest.writeByte((byte) (readFlag ? 1 : 0));
                dest.writeString(orderId);
                dest.writeInt(payType);
            }
        }


    }
}
