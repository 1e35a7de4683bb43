/*
 * Region list reply: each entry pairs a display name with its code.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

/**
 * Region lookup reply: the provinces or cities of one level.
 */
public class AddressEntity {

    /**
     * Declared as ArrayList rather than List, so it can go straight to APIs that need an
     * ArrayList. It stays null unless filled.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String code;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
