/*
 * Maps a response whose data holds a single int routeCode, alongside the resp_code and
 * resp_message fields declared in this class.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class RouteCodeEntity extends CommonEntity {
    /**
     * data : {"routeCode":0}
     */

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

    /**
     * Non-static inner class, so each DataBean keeps a reference to an enclosing RouteCodeEntity
     * and can only be created through one.
     */
    public class DataBean {
        /**
         * routeCode : 0
         */

        int routeCode;

        /**
         * Returns 0 when routeCode was never set.
         */
        public int getRouteCode() {
            return routeCode;
        }

        public void setRouteCode(int routeCode) {
            this.routeCode = routeCode;
        }
    }
}
