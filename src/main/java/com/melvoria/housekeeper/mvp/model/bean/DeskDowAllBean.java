/*
 * Groups a list of DeskDowBean entries with an int type; the fields are package-private, the list
 * starts null and the type starts at 0.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.util.List;

public class DeskDowAllBean {
    List<DeskDowBean>  list;
    int type;

    public List<DeskDowBean> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setList(List<DeskDowBean> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }
}
