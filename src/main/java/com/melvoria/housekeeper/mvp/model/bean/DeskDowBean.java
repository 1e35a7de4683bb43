/*
 * Holds two strings, sn and table, with plain getters and setters; both stay null until set.
 */
package com.melvoria.housekeeper.mvp.model.bean;

public class DeskDowBean {
    String  sn;
    String table;

    public String getSn() {
        return sn;
    }

    public String getTable() {
        return table;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTable(String table) {
        this.table = table;
    }
}
