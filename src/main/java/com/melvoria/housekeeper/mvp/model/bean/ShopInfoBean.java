/*
 * Serializable shop record; the constructor sets only name and code, so shopId stays 0 until
 * assigned.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {
    public int shopId;
    public String shopCode;
    public String shopName;

    public ShopInfoBean(String shopName, String shopCode) {
        this.shopName = shopName;
        this.shopCode = shopCode;
    }
}
