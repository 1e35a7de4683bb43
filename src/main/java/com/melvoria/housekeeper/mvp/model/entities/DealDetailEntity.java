/*
 * Carries a transaction detail reply: a status code and message, then a DataBean that splits into
 * an OverviewBean of overall totals and a ClassificationBean with one PayTypeEntity per channel
 * field (CONSUME, WECHAT, UNIONPAY, ALIPAY). PayTypeEntity implements Android's Parcelable, so a
 * channel's figures can be put into an Intent or Bundle and rebuilt on the other side.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order. Apart
 * from that, every member only stores or returns a value.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:交易明细
 */

public class DealDetailEntity {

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
         * Either part may be null when absent, so check both before reading totals.
         */
        private OverviewBean overview;
        private ClassificationBean classification;

        public ClassificationBean getClassification() {
            return classification;
        }

        public OverviewBean getOverview() {
            return overview;
        }

        public void setClassification(ClassificationBean classification) {
            this.classification = classification;
        }

        public void setOverview(OverviewBean overview) {
            this.overview = overview;
        }

        public static class OverviewBean {

            /**
             * The overview figures are independent values; nothing here checks that
             * totalActualAmount matches totalOrderAmount less orderFee.
             */
            private int orderCount;
            private double orderFee;
            private double totalOrderAmount;
            private double totalActualAmount;

            public int getOrderCount() {
                return orderCount;
            }

            public double getOrderFee() {
                return orderFee;
            }

            public double getTotalActualAmount() {
                return totalActualAmount;
            }

            public double getTotalOrderAmount() {
                return totalOrderAmount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public void setOrderFee(double orderFee) {
                this.orderFee = orderFee;
            }

            public void setTotalActualAmount(double totalActualAmount) {
                this.totalActualAmount = totalActualAmount;
            }

            public void setTotalOrderAmount(double totalOrderAmount) {
                this.totalOrderAmount = totalOrderAmount;
            }
        }

        public static class ClassificationBean {

            /**
             * Each channel is a separate field, so adding a channel means a new field with its own
             * getter and setter; any channel left unset stays null.
             */
            private PayTypeEntity CONSUME;
            private PayTypeEntity WECHAT;
            private PayTypeEntity UNIONPAY;
            private PayTypeEntity ALIPAY;

            public PayTypeEntity getALIPAY() {
                return ALIPAY;
            }

            public PayTypeEntity getCONSUME() {
                return CONSUME;
            }

            public PayTypeEntity getUNIONPAY() {
                return UNIONPAY;
            }

            public PayTypeEntity getWECHAT() {
                return WECHAT;
            }

            public void setALIPAY(PayTypeEntity ALIPAY) {
                this.ALIPAY = ALIPAY;
            }

            public void setCONSUME(PayTypeEntity CONSUME) {
                this.CONSUME = CONSUME;
            }

            public void setUNIONPAY(PayTypeEntity UNIONPAY) {
                this.UNIONPAY = UNIONPAY;
            }

            public void setWECHAT(PayTypeEntity WECHAT) {
                this.WECHAT = WECHAT;
            }


            /**
             * Static, so instances can be created without the enclosing beans, which CREATOR needs
             * when it rebuilds them from a Parcel.
             */
            public static class PayTypeEntity implements Parcelable {

                private int orderCount;
                private double orderAmount;
                private int refundCount;
                private double refundAmount;
                private double orderFee;
                private double actualAmount;

                public double getActualAmount() {
                    return actualAmount;
                }

                public double getOrderAmount() {
                    return orderAmount;
                }

                public int getOrderCount() {
                    return orderCount;
                }

                public double getOrderFee() {
                    return orderFee;
                }

                public double getRefundAmount() {
                    return refundAmount;
                }

                public int getRefundCount() {
                    return refundCount;
                }

                public void setActualAmount(double actualAmount) {
                    this.actualAmount = actualAmount;
                }

                public void setOrderAmount(double orderAmount) {
                    this.orderAmount = orderAmount;
                }

                public void setOrderCount(int orderCount) {
                    this.orderCount = orderCount;
                }

                public void setOrderFee(double orderFee) {
                    this.orderFee = orderFee;
                }

                public void setRefundAmount(double refundAmount) {
                    this.refundAmount = refundAmount;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                @Override
                public int describeContents() {
                    // 0 means the flattened form holds no file descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order here is the read order in the Parcel constructor: int,
                    // double, int, double, double, double. A new field must go at the same
                    // position in both, or every later value is read into the wrong field.
                    dest.writeInt(this.orderCount);
                    dest.writeDouble(this.orderAmount);
                    dest.writeInt(this.refundCount);
                    dest.writeDouble(this.refundAmount);
                    dest.writeDouble(this.orderFee);
                    dest.writeDouble(this.actualAmount);
                }

                /**
                 * Kept alongside the Parcel constructor so the class can still be created empty
                 * and filled through setters.
                 */
                public PayTypeEntity() {
                }

                /**
                 * Reads values back in exactly the order writeToParcel wrote them; swapping the
                 * orderFee and actualAmount reads, for example, would silently exchange those two
                 * numbers.
                 */
                protected PayTypeEntity(Parcel in) {
                    this.orderCount = in.readInt();
                    this.orderAmount = in.readDouble();
                    this.refundCount = in.readInt();
                    this.refundAmount = in.readDouble();
                    this.orderFee = in.readDouble();
                    this.actualAmount = in.readDouble();
                }

                /**
                 * Android looks for a public static field named CREATOR to rebuild this type from
                 * a Parcel, so renaming or removing it breaks unparcelling.
                 */
                public static final Creator<PayTypeEntity> CREATOR = new Creator<PayTypeEntity>() {
                    @Override
                    public PayTypeEntity createFromParcel(Parcel source) {
                        return new PayTypeEntity(source);
                    }

                    @Override
                    public PayTypeEntity[] newArray(int size) {
                        // Used when reading arrays of this type; the returned array starts with
                        // every slot null.
                        return new PayTypeEntity[size];
                    }
                };
            }
        }
    }
}
