/*
 * Serializable rather than Parcelable, so the whole object graph, nested item and delivery classes
 * included, must stay Serializable for an Intent to carry it. Most fields are read-only; only
 * notifyStatus and each item's count and amount can change.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A QR order. It travels in an Intent to the return screen.
 */
public class QrOrderBean implements Serializable {

    private int orderId;
    private String oid;
    private String bizNo;
    private int orderCategory;
    private int orderStatus;
    private int orderCheckType;
    private int notifyStatus;
    /**
     * Held as a double, while item amounts are held as strings.
     */
    private double orderAmountBase;
    private String seats;
    private String takeNo;
    private String boardNo;
    private String createTime;
    /**
     * Every element must be Serializable, or writing the order into an Intent fails when it is
     * serialized.
     */
    private List<OrderItemListBean> orderItemList;
    /**
     * Serializable like the items, so it travels with the order.
     */
    private OrderDeliveryBean orderDelivery;

    public String getBizNo() {
        return bizNo;
    }

    public String getBoardNo() {
        return boardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public String getOid() {
        return oid;
    }

    public double getOrderAmountBase() {
        return orderAmountBase;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public int getOrderCheckType() {
        return orderCheckType;
    }

    public OrderDeliveryBean getOrderDelivery() {
        return orderDelivery;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<OrderItemListBean> getOrderItemList() {
        return orderItemList;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getSeats() {
        return seats;
    }

    public String getTakeNo() {
        return takeNo;
    }

    /**
     * The only setter on the order itself; the change stays on this object.
     */
    public void setNotifyStatus(int notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    /**
     * An ordered product; productPrice is the line amount.
     */
    public static class OrderItemListBean implements Serializable {

        private int orderItemId;
        private String productName;
        private int productNum;
        /**
         * A String here, while QrGoodsBean holds its price as a double, so amounts must be
         * converted when the two are combined.
         */
        private String productPrice;
        private int minPurchaseCount;

        public int getMinPurchaseCount() {
            return minPurchaseCount;
        }

        public int getOrderItemId() {
            return orderItemId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductNum() {
            return productNum;
        }

        public String getProductPrice() {
            return productPrice;
        }

        /**
         * Together with setProductPrice, this lets a screen change a line's count and amount on
         * the order object it received.
         */
        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }
    }

    /**
     * Pick-up or delivery contact of the order.
     */
    public static class OrderDeliveryBean implements Serializable {

        private String linkman;
        private String phone;
        private String address;
        private String selfPickUpTime;

        public String getAddress() {
            return address;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getSelfPickUpTime() {
            return selfPickUpTime;
        }
    }
}
