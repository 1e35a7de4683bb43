/*
 * Wraps a notice query result in a response code and message, with data holding a total count and
 * two separate lists of the same row type. Each row can be written to an Android Parcel and
 * rebuilt from one through its CREATOR, with the write and the read walking the fields in one
 * fixed order. Accessors only store and return fields, so reference fields stay null until set,
 * and ints and booleans default to 0 and false.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SysInfoEntity {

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

    /**
     * secordList and dataList are independent. Nothing copies rows from one to the other, so
     * setting one list leaves the other null.
     */
    public static class DataBean {
        /**
         * totalCount is not derived from the size of either list.
         */
        private int totalCount;
        private ArrayList<SecordListBean> secordList;
        private ArrayList<SecordListBean> dataList;

        public ArrayList<SecordListBean> getDataList() {
            return dataList;
        }

        public ArrayList<SecordListBean> getSecordList() {
            return secordList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setDataList(ArrayList<SecordListBean> dataList) {
            this.dataList = dataList;
        }

        public void setSecordList(ArrayList<SecordListBean> secordList) {
            this.secordList = secordList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }


        public static class SecordListBean implements Parcelable {


            /**
             * Android uses this static CREATOR to rebuild a row from a Parcel through the Parcel
             * constructor. newArray only allocates an array whose slots are all null.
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
            private int id;
            private int type;
            private String title;
            private String content;
            /**
             * create_date is a String here, whereas the row in SysInNoticeEntity keeps its date as
             * a long, so the two row types carry dates in different forms.
             */
            private String create_date;
            private String merchant_no;
            private boolean send_flag;
            private boolean read_flag;
            private String order_id;
            private int pay_type;

            public SecordListBean() {
            }

            /**
             * Reads title, content, create_date, merchant_no, the send and read flags, order_id
             * and pay_type in that order, which must match writeToParcel call for call. Any
             * mismatch shifts every later value into the wrong field.
             */
            protected SecordListBean(Parcel in) {
                title = in.readString();
                content = in.readString();
                create_date = in.readString();
                merchant_no = in.readString();
                // Each flag is a single byte and any nonzero byte means true. send_flag is read
                // first because it is written first.
                send_flag = in.readByte() != 0;
                read_flag = in.readByte() != 0;
                order_id = in.readString();
                pay_type = in.readInt();
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public int getId() {
                return id;
            }

            public String getMerchant_no() {
                return merchant_no;
            }

            public String getOrder_id() {
                return order_id;
            }

            public int getPay_type() {
                return pay_type;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public boolean isRead_flag() {
                return read_flag;
            }

            public boolean isSend_flag() {
                return send_flag;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setMerchant_no(String merchant_no) {
                this.merchant_no = merchant_no;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public void setRead_flag(boolean read_flag) {
                this.read_flag = read_flag;
            }

            public void setSend_flag(boolean send_flag) {
                this.send_flag = send_flag;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                // Zero reports that the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes in the same order the Parcel constructor reads, so a new field must be
                // added at the same position on both sides.
                dest.writeString(title);
                dest.writeString(content);
                dest.writeString(create_date);
                dest.writeString(merchant_no);
                dest.writeByte((byte) (send_flag ? 1 : 0));
                dest.writeByte((byte) (read_flag ? 1 : 0));
                dest.writeString(order_id);
                dest.writeInt(pay_type);
            }
        }

    }
}
