/*
 * Holds a code, a message and a list of merchants, each with a name, a number and a list of shops.
 * Each shop has a device count, order amount, order count, code and name. Merchants implement the
 * adapter library's IExpandable and MultiItemEntity interfaces, reporting item type 0 and level 0
 * and handing back their shop list as sub-items. Shops implement MultiItemEntity with item type 1.
 * The expanded flag lives on each merchant, and isExpanded and setExpanded read and change it.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StoreEntity {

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

    public static class DataBean implements IExpandable<DataBean.ShopInfosBean>, MultiItemEntity {

        private String merName;
        private String merchantNo;
        private List<ShopInfosBean> shopInfos;
        /**
         * Starts false, so every merchant begins collapsed, and only setExpanded changes it.
         */
        protected boolean mExpandable=false;

        @Override
        public int getItemType() {
            // Fixed at 0 for every merchant, distinct from the 1 that shops return, which lets a
            // multi-type adapter pick one layout for merchants and another for shops.
            return 0;
        }

        @Override
        public int getLevel() {
            // Places merchants at the top of the tree. Shops do not implement IExpandable, so they
            // report no level.
            return 0;
        }

        public String getMerName() {
            return merName;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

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

        @Override
        public boolean isExpanded() {
            return mExpandable;
        }

        @Override
        public void setExpanded(boolean expanded) {
            // Only stores the flag; it does not touch shopInfos or notify anything.
            mExpandable=expanded;
        }

        @Override
        public List<ShopInfosBean> getSubItems() {
            // Returns the same list object held in shopInfos, not a copy, so expanding a merchant
            // works with these very shop objects. A null shopInfos yields null here.
            return getShopInfos();
        }

        public static class ShopInfosBean implements MultiItemEntity {

            private int deviceCount;
            /**
             * Stored as a double, so a sum such as 0.1 + 0.2 is held as 0.30000000000000004 rather
             * than exactly 0.3.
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
