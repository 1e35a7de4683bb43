/*
 * Holds a response code, a message and an ArrayList of entries. Each entry carries
 * luobo_image_url, jump_path, native_path, is_native, location_index and an optional Android
 * Bundle. Unlike LoginEntity, none of these types implements Serializable, and no member does more
 * than store or return a value.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import android.os.Bundle;

import java.util.ArrayList;

public class LunBoEntity {

    private String resp_code;
    private String resp_message;
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public static class DataBean {

        private String jump_path;
        private String luobo_image_url;
        /**
         * Kept as a plain int; nothing in this class reads it to choose between jump_path and
         * native_path.
         */
        private int is_native;
        private String native_path;
        private int location_index;
        /**
         * This field is public and also has getBundle and setBundle, so callers can assign it
         * either way. Nothing in this class fills it, so it stays null until a caller sets it.
         */
        public Bundle bundle;

        public Bundle getBundle() {
            return bundle;
        }

        public int getIs_native() {
            return is_native;
        }

        public String getJump_path() {
            return jump_path;
        }

        public int getLocation_index() {
            return location_index;
        }

        public String getLuobo_image_url() {
            return luobo_image_url;
        }

        public String getNative_path() {
            return native_path;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        public void setIs_native(int is_native) {
            this.is_native = is_native;
        }

        public void setJump_path(String jump_path) {
            this.jump_path = jump_path;
        }

        public void setLocation_index(int location_index) {
            this.location_index = location_index;
        }

        public void setLuobo_image_url(String luobo_image_url) {
            this.luobo_image_url = luobo_image_url;
        }

        public void setNative_path(String native_path) {
            this.native_path = native_path;
        }

    }

}
