/*
 * Holds a notice list response: a response code and message around data, which pairs a total count
 * with an ArrayList of rows. Each row has a title, content and a creation date kept as a String.
 * Every method only stores or returns a field, so each reference stays null until it is set.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;

public class SysNoticeEntity {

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
        /**
         * totalCount is kept apart from secordList and is never checked against its size.
         */
        private int totalCount;
        private ArrayList<SecordListBean> secordList;

        public ArrayList<SecordListBean> getSecordList() {
            return secordList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setSecordList(ArrayList<SecordListBean> secordList) {
            this.secordList = secordList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * These rows hold only three Strings and do not implement Parcelable, unlike the
         * same-named row types in the other notice entities, so they cannot be passed as
         * Parcelables.
         */
        public static class SecordListBean {

            private String content;
            private String create_date;
            private String title;

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getTitle() {
                return title;
            }


            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
