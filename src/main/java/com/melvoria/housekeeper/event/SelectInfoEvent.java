/*
 * Bundles eight public query strings, covering a date range and several order and settlement
 * filters, into one object.
 */
package com.melvoria.housekeeper.event;

/**
 * description：查询信息
 */
public class SelectInfoEvent {
    public String startDate       ;
    public String endDate         ;
    public String trade_type      ;
    public String order_status    ;
    public String order_pay_status;
    public String select_sn       ;
    public String settle_type     ;
    public String operater_no     ;

    /**
     * All eight parameters are Strings, so passing them out of order still compiles and silently
     * puts values in the wrong fields.
     */
    public SelectInfoEvent(String startDate, String endDate, String trade_type, String order_status, String order_pay_status, String select_sn, String settle_type, String operater_no) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.trade_type = trade_type;
        this.order_status = order_status;
        this.order_pay_status = order_pay_status;
        this.select_sn = select_sn;
        this.settle_type = settle_type;
        this.operater_no = operater_no;
    }
}
