/*
 * Pairs a store id with an order status, both strings, and implements Serializable so the pair can
 * be written as one value. The constructor sets both fields, and the setters may replace either
 * one later.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;

public class StoreOrder implements Serializable {
    /**
     * 门店ID
     */
    String storeId;

    /**
     * 订单状态
     */
    String orderStatus;

    public StoreOrder(String storeId, String orderStatus) {
        this.storeId = storeId;
        this.orderStatus = orderStatus;
    }


    public String getOrderStatus() {
        return orderStatus;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
