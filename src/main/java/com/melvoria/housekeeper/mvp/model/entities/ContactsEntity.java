/*
 * Contact list reply on the CommonEntity envelope, where each entry holds one service phone
 * number.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

/**
 * Service contacts of the merchant.
 */
public class ContactsEntity extends CommonEntity {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String serviceMobile;

        /**
         * Leaves the number null.
         */
        public DataBean() {
        }

        /**
         * Builds an entry from a given number, without any reply.
         */
        public DataBean(String serviceMobile) {
            this.serviceMobile = serviceMobile;
        }

        public String getServiceMobile() {
            return serviceMobile;
        }
    }
}
