/*
 * Declares the view callbacks driven by QrStoreEditPresenter: showing an added store, loading
 * state, errors, an empty state, and a lifecycle transformer for binding requests.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.MvpView;
import cn.taldalix.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;

public interface CouponOverviewView extends MvpView<QrStoreEditPresenter> {
    void showStoreAdded(QrStoreAddBean data);

    void showLoading();

    void hideLoading();

    void showError(NetError error);

    <T> LifecycleTransformer<T> bindLifecycle();

    void showEmpty();
}
