/*
 * Two-level reply made of categories, each with its devices. Every device also carries a select
 * flag that screens change in place, while the other fields stay as received. The flag lives in
 * the model, so a filter choice lasts only as long as these objects are kept.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

/**
 * Product categories with their devices, used by the trade filters.
 */
public class CategoryEntity {

    /**
     * There is no isSuc helper here, so callers compare resp_code themselves.
     */
    private String resp_code;
    private String resp_message;
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public static class DataBean {

        /**
         * A category is known here only by its name; no category code is kept.
         */
        private String productCategoryName;
        private ArrayList<DeviceListBean> deviceList;

        /**
         * Stays null unless filled, so a category can come with no device list at all.
         */
        public ArrayList<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }

        /**
         * One device. select is the filter choice made on the screen.
         */
        public static class DeviceListBean {

            private String sn;
            private String deviceName;
            /**
             * Defaults to false, so every device starts out unselected when it is built.
             */
            private boolean select;

            public String getDeviceName() {
                return deviceName;
            }

            public String getSn() {
                return sn;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Changes the object in place, so every view or list that shares this device sees the
             * new choice.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
