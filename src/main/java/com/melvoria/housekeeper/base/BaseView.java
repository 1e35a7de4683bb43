/*
 * Declares the four display callbacks a view must offer.
 */
package com.melvoria.housekeeper.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showEmptyView();
}
