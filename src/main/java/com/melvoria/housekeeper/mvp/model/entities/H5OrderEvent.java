/*
 * Carries a store id and an order status together as one Serializable value, set through the
 * constructor and changeable through setters.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;

public class H5OrderEvent  implements Serializable{

    /**
     * Package-private, so classes in this package can read or write these without the accessors.
     */
    String storeId;
    String orderStatus;

    /**
     * The only constructor, so both values must be passed; neither is checked for null.
     */
    public H5OrderEvent(String storeId, String orderStatus) {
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
