/*
 * Holds a code, a message and one data block whose type, BannerBean.DataBean, is shared with
 * BannerBean. Any change to that type changes what this class carries too.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class SplAdEntity {

    private BannerBean.DataBean data;
    private String resp_code;
    private String resp_message;

    public BannerBean.DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(BannerBean.DataBean data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }


}
