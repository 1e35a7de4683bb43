/*
 * Read-only list reply in the resp_code/resp_message envelope. It has no isSuc helper, so callers
 * check resp_code themselves.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

/**
 * Business info images in the resp_code/resp_message envelope.
 */
public class BusinessInfoEntity {

    private String resp_code;
    private String resp_message;
    /**
     * Stays null unless filled, so callers check it before handing the entries to an adapter.
     */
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

    /** One merchant image: its name and address, as BusinessInfoImageAdapter shows it. */
    public static class DataBean {
        private String imageName;
        private String imageUrl;

        public String getImageName() {
            return imageName;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
