/*
 * Flat record of one trade or order: device, shop, amounts, status, pay and trade types and a
 * trade time, all as strings, plus one int trade count. Two fields, df_status_desc and
 * settle_type, are normalised so their getters never return null. Their setters turn null into an
 * empty string, and their getters also turn the field's default null into an empty string when the
 * setter was never called. Amounts are kept as text, so callers must parse them before doing
 * arithmetic.
 */
package com.melvoria.housekeeper.mvp.model.bean;

public class RecordItemBean {

    private String device_name;

    private String df_status_desc;

    private String settle_type;

    private String mini_url;

    /**
     * order_amount and order_total_actual_amount are separate strings; neither is computed from
     * the other here.
     */
    private String order_amount;

    private String order_id;

    private String order_status;

    private String order_total_actual_amount;

    private String pay_type;

    private String shop_name;

    /**
     * The only numeric field; it defaults to 0 when unset.
     */
    private int total_trade_count;

    private String trade_time;

    private String trade_type;

    private String trade_type_name;

    public String getDevice_name() {
        return device_name;
    }

    public String getDf_status_desc() {
        // The null check is needed here as well as in the setter, because a fresh object holds
        // null until setDf_status_desc runs.
        if(df_status_desc==null){
            return "";
        }
        return df_status_desc;
    }

    public String getMini_url() {
        return mini_url;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_total_actual_amount() {
        return order_total_actual_amount;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getSettle_type() {
        // Same guard as getDf_status_desc: an unset field reads as an empty string.
        if(settle_type==null){
            return "";
        }
        return settle_type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getTotal_trade_count() {
        return total_trade_count;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public String getTrade_type_name() {
        return trade_type_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDf_status_desc(String df_status_desc) {
        // Turns null into an empty string, so setDf_status_desc(null) followed by the getter
        // returns "".
        if (df_status_desc == null) {
            this.df_status_desc = "";
        } else {
            this.df_status_desc = df_status_desc;
        }
    }

    public void setMini_url(String mini_url) {
        this.mini_url = mini_url;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_total_actual_amount(String order_total_actual_amount) {
        this.order_total_actual_amount = order_total_actual_amount;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setSettle_type(String settle_type) {
        // Applies the same null-to-empty rule as setDf_status_desc; for example,
        // setSettle_type(null) then getSettle_type() returns "".
        if (settle_type == null) {
            this.settle_type = "";
        } else {
            this.settle_type = settle_type;
        }
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setTotal_trade_count(int total_trade_count) {
        this.total_trade_count = total_trade_count;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }
}
