/*
 * Only rows can be replaced; total stays as received, so after setRows it can differ from the size
 * of rows.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.util.List;

/**
 * One page of a list: the rows and the total number of rows.
 */
public class ListPageData<T> {

    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
