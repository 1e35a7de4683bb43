/*
 * Holds a code, a message and one data block that joins a shop's address, code and name with a
 * list of product categories, each paired with an integer count. Nothing here computes or checks
 * the counts; each level only stores what its setter receives. Any unset block or list stays null,
 * so reading shop_info through an unset data block throws NullPointerException.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

public class ShopDetailEntity {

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

    public static class DataBean {

        private ShopInfoBean shop_info;
        /**
         * The same mixed spelling appears in the getter and setter names, so renaming one means
         * renaming all three together.
         */
        private ArrayList<ProductCategoryBean> productCategoryCount_list;

        public ArrayList<ProductCategoryBean> getProductCategoryCount_list() {
            return productCategoryCount_list;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public void setProductCategoryCount_list(ArrayList<ProductCategoryBean> productCategoryCount_list) {
            this.productCategoryCount_list = productCategoryCount_list;
        }

        public void setShop_info(ShopInfoBean shop_info) {
            this.shop_info = shop_info;
        }

        /**
         * Holds one shop's address, code and name without checking any of them.
         */
        public static class ShopInfoBean {

            private String shop_addr;
            private String shop_code;
            private String shop_name;

            public String getShop_addr() {
                return shop_addr;
            }

            public String getShop_code() {
                return shop_code;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_addr(String shop_addr) {
                this.shop_addr = shop_addr;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }
        }

        /**
         * Holds one category with its count. Several entries can share a name, since nothing here
         * merges them.
         */
        public static class ProductCategoryBean {

            private String product_category_name;
            /**
             * This is a primitive int, so a missing count reads as 0.
             */
            private int count;

            public int getCount() {
                return count;
            }

            public String getProduct_category_name() {
                return product_category_name;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setProduct_category_name(String product_category_name) {
                this.product_category_name = product_category_name;
            }
        }
    }
}
