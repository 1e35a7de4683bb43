/*
 * Declares a presenter contract that attaches a BaseView-typed view and later detaches it.
 */
package com.melvoria.housekeeper.base;

public interface BasePresenter2<V extends BaseView> {

    /**
     * 绑定视图
     *
     * @param view
     */
    void attachView(V view);

    /**
     * 释放View
     */
    void detachView();

}
