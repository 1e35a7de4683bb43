/*
 * Adapts a name and an Integer category to SelectPopupBean, returning the name from getDesc; the
 * category may be null.
 */
package com.melvoria.housekeeper.mvp.model.bean;

public class OrderCategoryImp implements SelectPopupBean {

    String name;
    Integer category;

    public OrderCategoryImp(String name, Integer category) {
        this.name = name;
        this.category = category;
    }

    public Integer getCategory() {
        return category;
    }

    @Override
    public String getDesc() {
        return name;
    }

}
