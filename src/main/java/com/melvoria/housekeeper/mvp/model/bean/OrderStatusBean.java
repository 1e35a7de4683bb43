/*
 * Pairs a name with a status string; both are public fields set by the constructor.
 */
package com.melvoria.housekeeper.mvp.model.bean;

public class OrderStatusBean {

    public String name;

    public String status;

    public OrderStatusBean(String name, String status) {
        this.name = name;
        this.status = status;
    }
}
