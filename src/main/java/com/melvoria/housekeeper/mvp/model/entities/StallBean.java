/*
 * A selectable stall entry for a selection popup. getDesc supplies its label from getStoreName,
 * and both name getters fall back to the fixed text 总店 when their field is null. Being
 * Serializable, an entry can be passed through Java serialization.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import com.melvoria.housekeeper.mvp.model.bean.SelectPopupBean;

import java.io.Serializable;

public class StallBean implements Serializable, SelectPopupBean {


    /**
     * id : 2
     * merStoreId : 2
     * stall : 1
     * storeName : 大S大
     */

    int merStoreId;
    int stall;
    String storeName;
    String shopName;
    int wopShopId;
    int wopStallRelated;

    /**
     * Has a getter but no setter, so outside this package it stays at its default 0 unless
     * restored by deserialization.
     */
    int level;


    /**
     * The popup label is the store name, including its 总店 fallback.
     */
    @Override
    public String getDesc() {
        return getStoreName();
    }

    public int getLevel() {
        return level;
    }

    public int getMerStoreId() {
        return merStoreId;
    }

    public String getShopName() {
        // Only null is replaced; an empty string is returned as it is, so a blank name shows blank
        // rather than 总店.
        return shopName == null ? "总店" : shopName;
    }

    public int getStall() {
        return stall;
    }

    public String getStoreName() {
        return storeName == null ? "总店" : storeName;
    }

    public int getWopShopId() {
        return wopShopId;
    }

    public int getWopStallRelated() {
        return wopStallRelated;
    }

    public void setMerStoreId(int merStoreId) {
        this.merStoreId = merStoreId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStall(int stall) {
        this.stall = stall;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setWopShopId(int wopShopId) {
        this.wopShopId = wopShopId;
    }

    public void setWopStallRelated(int wopStallRelated) {
        this.wopStallRelated = wopStallRelated;
    }
}
