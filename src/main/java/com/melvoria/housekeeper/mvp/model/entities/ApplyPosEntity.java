/*
 * Read-only reply in the resp_code/resp_message envelope, with two nested levels. DataBean holds
 * the partner name and the category list, and each ProductCategoryListBean pairs a category code
 * with its display name.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

/**
 * Device application info: the upper partner and the product categories one may apply for.
 */
public class ApplyPosEntity {

    /**
     * There is no isSuc helper here, so callers compare resp_code themselves.
     */
    private String resp_code;
    private String resp_message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public static class DataBean {

        private String partner_name;
        /**
         * Stays null unless filled, so callers must tell a missing list apart from an empty one.
         */
        private ArrayList<ProductCategoryListBean> product_category_list;

        public String getPartner_name() {
            return partner_name;
        }

        public ArrayList<ProductCategoryListBean> getProduct_category_list() {
            return product_category_list;
        }

        public static class ProductCategoryListBean {

            /**
             * The code and the name are kept together, so a chosen name can be mapped back to its
             * code.
             */
            private String product_category_code;
            private String product_category_name;

            public String getProduct_category_code() {
                return product_category_code;
            }

            public String getProduct_category_name() {
                return product_category_name;
            }
        }
    }
}
