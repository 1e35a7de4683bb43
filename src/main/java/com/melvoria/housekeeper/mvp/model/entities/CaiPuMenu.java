/*
 * Menu reply in which the status and the message sit inside data rather than at the top level, so
 * a caller must check that data is non-null before it can read the status.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

/**
 * Reply of the menu service: a status ("0" is success), a message and the menu entries.
 */
public class CaiPuMenu {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Compare this as text, for example "0".equals(getStatus()), which gives false rather than
         * failing when the status is null.
         */
        private String status;
        private String msg;
        /**
         * Stays null unless filled, even when the status says success.
         */
        private ArrayList<ContentBean> content;

        public ArrayList<ContentBean> getContent() {
            return content;
        }

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }

        /**
         * One menu entry: icon, name and the page it opens.
         */
        public static class ContentBean {

            private String iconUrl;
            private String name;
            private String skipUrl;

            public String getIconUrl() {
                return iconUrl;
            }

            public String getName() {
                return name;
            }

            public String getSkipUrl() {
                return skipUrl;
            }
        }
    }
}
