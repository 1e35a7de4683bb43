/*
 * Paged notice reply that uses SysInfoEntity.DataBean.SecordListBean as its row type, so the two
 * replies share one row shape.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

/**
 * Notice page in the resp_code/resp_message envelope. totalCount comes as a string.
 */
public class AdminNoticeEntity {

    /**
     * There is no isSuc helper here as there is in CommonEntity, so callers judge success from
     * resp_code themselves.
     */
    private String resp_code;
    private String resp_message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public static class DataBean {

        /**
         * The count has to be parsed before any paging arithmetic, and a value that is not a
         * number makes the parse throw.
         */
        private String totalCount;
        private List<SysInfoEntity.DataBean.SecordListBean> dataList;

        public List<SysInfoEntity.DataBean.SecordListBean> getDataList() {
            return dataList;
        }

        public String getTotalCount() {
            return totalCount;
        }
    }
}
