/*
 * Extends CommonEntity with one payload field whose type the caller picks.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class CommonDataEntity<T> extends CommonEntity {

    T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
