/*
 * Holds a code, a message and one data block with a total count and a list of shops, each shop
 * having a code, an integer id and a name. All three classes implement Serializable, so the whole
 * tree can go through Java serialization together. DataList is declared beside DataBean rather
 * than inside it, even though DataBean's list holds DataList objects.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopEntity implements Serializable {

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

    public static class DataBean implements Serializable{

        /**
         * Kept as a String, so callers must parse it to get a number. Nothing ties it to the size
         * of dataList.
         */
        private String totalCount;
        private ArrayList<DataList> dataList;

        public ArrayList<DataList> getDataList() {
            return dataList;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setDataList(ArrayList<DataList> dataList) {
            this.dataList = dataList;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }


    }
    public static class DataList implements Serializable{

        private String shop_code;
        /**
         * This primitive int reads 0 when the id was never set.
         */
        private int shop_id;
        private String shop_name;

        public String getShop_code() {
            return shop_code;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
