/*
 * Maps a response that lists repair reason categories. An envelope with resp_code, resp_message
 * and a data list holds DataBean categories, each with an id, a name and a list of
 * WxCategoryListBean detail entries. The result is a two-level tree of category and detail with no
 * logic, and every list stays null until set.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.ArrayList;
import java.util.List;

public class RepairReasonEntity {
    /**
     * Declared as ArrayList rather than List, so getData and setData expose and require that
     * concrete type.
     */
    private ArrayList<DataBean> data;

    /**
     * resp_code is a String, so compare it with equals rather than ==.
     */
    private String resp_code;

    private String resp_message;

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

    /**
     * Static nested, so categories can exist without an enclosing RepairReasonEntity.
     */
    public static class DataBean {
        private int wx_category_id;

        private List<WxCategoryListBean> wx_category_list;

        private String wx_category_name;

        public int getWx_category_id() {
            return wx_category_id;
        }

        public List<WxCategoryListBean> getWx_category_list() {
            return wx_category_list;
        }

        public String getWx_category_name() {
            return wx_category_name;
        }

        public void setWx_category_id(int wx_category_id) {
            this.wx_category_id = wx_category_id;
        }

        public void setWx_category_list(List<WxCategoryListBean> wx_category_list) {
            this.wx_category_list = wx_category_list;
        }

        public void setWx_category_name(String wx_category_name) {
            this.wx_category_name = wx_category_name;
        }

        public static class WxCategoryListBean {
            /*"is_other_reason": 1,
            "wx_category_detail_id": 36,
            "wx_category_detail_name": "顶面渗水"*/

            private int is_other_reason;
            /**
             * The int fields default to 0 when never set, which cannot be told apart from a real
             * 0.
             */
            private int wx_category_detail_id;
            private String wx_category_detail_name;

            public int getIs_other_reason() {
                return is_other_reason;
            }

            public int getWx_category_detail_id() {
                return wx_category_detail_id;
            }

            public String getWx_category_detail_name() {
                return wx_category_detail_name;
            }

            public void setIs_other_reason(int is_other_reason) {
                this.is_other_reason = is_other_reason;
            }

            public void setWx_category_detail_id(int wx_category_detail_id) {
                this.wx_category_detail_id = wx_category_detail_id;
            }

            public void setWx_category_detail_name(String wx_category_detail_name) {
                this.wx_category_detail_name = wx_category_detail_name;
            }
        }
    }
}
