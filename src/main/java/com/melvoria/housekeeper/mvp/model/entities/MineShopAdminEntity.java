/*
 * Holds a response whose data is a DataBean with a list of DataList entries and a total count kept
 * as a string. The outer class and both nested classes implement Serializable. A whole response,
 * or any single DataList, can therefore be written to a stream or passed with putSerializable, and
 * every field reached from it must then be serializable at runtime. DataList exposes most fields
 * as public fields as well as through getters. Its shops list links each entry to
 * AllShopEntity.DataBean objects.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineShopAdminEntity implements Serializable {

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
         * Public and also reachable through its getter and setter, so code may read or replace it
         * either way.
         */
        public ArrayList<DataList> dataList;
        /**
         * A string here, unlike the int totalCount of MineShopNewEntity.DataBean, so callers that
         * need a number must parse it.
         */
        public String totalCount;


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

    public static class DataList  implements  Serializable{

        /**
         * id, relateShopCount and shopAdminType have getters but no setters; being public fields
         * they can still be assigned directly.
         */
        public int id;
        public String loginName;
        public int refundPermission;
        public int relateShopCount;
        public String shopAdminName;
        public String shopAdminPhone;
        public int shopAdminType;
        public String shopCode;
        public String shopName;
        public String shopNo;

        /**
         * Package-private, unlike the public fields above, so outside this package it is reached
         * only through getShops and setShops. When a DataList is serialized, this list and its
         * elements are serialized with it and must be serializable at runtime.
         */
        List<AllShopEntity.DataBean> shops;



        public int getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public int getRefundPermission() {
            return refundPermission;
        }

        public int getRelateShopCount() {
            return relateShopCount;
        }

        public String getShopAdminName() {
            return shopAdminName;
        }

        public String getShopAdminPhone() {
            // Maps null to "" so the phone can be shown or compared without a null check; the
            // other getters return null when their field is unset.
            return shopAdminPhone==null?"":shopAdminPhone;
        }

        public int getShopAdminType() {
            return shopAdminType;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopNo() {
            return shopNo;
        }

        public List<AllShopEntity.DataBean> getShops() {
            return shops;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setRefundPermission(int refundPermission) {
            this.refundPermission = refundPermission;
        }

        public void setShopAdminName(String shopAdminName) {
            this.shopAdminName = shopAdminName;
        }

        public void setShopAdminPhone(String shopAdminPhone) {
            this.shopAdminPhone = shopAdminPhone;
        }


        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public void setShops(List<AllShopEntity.DataBean> shops) {
            this.shops = shops;
        }
    }

}
