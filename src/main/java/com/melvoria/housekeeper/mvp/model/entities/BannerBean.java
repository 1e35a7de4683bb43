/*
 * Banner list reply: each entry pairs an image address with a target address.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

/**
 * Banners of the home page and the splash screen.
 */
public class BannerBean {

    /**
     * Stays null unless filled, and an empty list means there are no banners to show.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String resourceImage;
        private String resourceUrl;

        public String getResourceImage() {
            return resourceImage;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }
    }
}
