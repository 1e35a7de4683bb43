/*
 * Serializable holder of a repair id, reason text and an int flag. The initializers make a no-arg
 * instance read as empty strings and 0 rather than null.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.io.Serializable;

public class RepairReasonBean implements Serializable {
    public String repair_id="";
    public String repair_reason="";
    public int show_reason_flag=0;

    public RepairReasonBean() {
    }

    public RepairReasonBean(String repair_id, String repair_reason, int show_reason_flag) {
        this.repair_id = repair_id;
        this.repair_reason = repair_reason;
        this.show_reason_flag = show_reason_flag;
    }
}
