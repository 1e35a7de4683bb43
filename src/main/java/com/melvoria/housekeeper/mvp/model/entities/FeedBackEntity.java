/*
 * Holds a response code, a message and a list of feedback options, each with text, an id and a
 * checked flag that a caller can toggle. It extends CommonEntity and adds these fields to it.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

public class FeedBackEntity extends CommonEntity {

    private String resp_code;
    private String resp_message;
    /**
     * Declared as ArrayList rather than List, so setData accepts only an ArrayList; null until
     * set.
     */
    private ArrayList<DataBean> data;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String feedbackContext;
        private int id;
        /**
         * Starts false on each new DataBean; setChecked writes it directly, so the flag reflects
         * only the last call.
         */
        private boolean isChecked;

        public String getFeedbackContext() {
            return feedbackContext;
        }

        public int getId() {
            return id;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setFeedbackContext(String feedbackContext) {
            this.feedbackContext = feedbackContext;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
