/*
 * Holds a code, a message and a list of merchants, each with a name, a number and shops carrying a
 * device count, order amount, order count, code and name. Here the merchant extends
 * AbstractExpandableItem, so its expanded flag and sub-item list come from that library base class
 * rather than from fields in this file. shopInfos is a separate list that the base class's
 * sub-items do not read.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StoreExpandEntity {

    private String resp_code;
    private String resp_message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    /**
     * IExpandable is used here without a type argument, so sub-items are typed only as the base
     * class declares them.
     */
    public static class DataBean extends AbstractExpandableItem implements MultiItemEntity, IExpandable {

        private String merName;
        private String merchantNo;
        private List<ShopInfosBean> shopInfos;

        @Override
        public int getItemType() {
            // Returns 0 for merchants against 1 for shops, letting a multi-type adapter choose a
            // different layout for each.
            return 0;
        }

        @Override
        public int getLevel() {
            // Overrides the base class's level with a fixed 0, placing merchants at the top of the
            // tree.
            return 0;
        }

        public String getMerName() {
            return merName;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        /**
         * Returns only the list given to setShopInfos, and it neither reads nor changes the base
         * class's sub-item list.
         */
        public List<ShopInfosBean> getShopInfos() {
            return shopInfos;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setShopInfos(List<ShopInfosBean> shopInfos) {
            this.shopInfos = shopInfos;
        }

        public static class ShopInfosBean implements MultiItemEntity {

            private int deviceCount;
            /**
             * Stored as a double, so a value such as 0.1 + 0.2 is held as 0.30000000000000004
             * rather than exactly 0.3.
             */
            private double orderAmount;
            private int orderCount;
            private String shopCode;
            private String shopName;

            public int getDeviceCount() {
                return deviceCount;
            }

            @Override
            public int getItemType() {
                // This constant 1 marks every shop as the child row type.
                return 1;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public String getShopCode() {
                return shopCode;
            }

            public String getShopName() {
                return shopName;
            }

            public void setDeviceCount(int deviceCount) {
                this.deviceCount = deviceCount;
            }

            public void setOrderAmount(double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public void setShopCode(String shopCode) {
                this.shopCode = shopCode;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }
    }
}
