/*
 * Loads a menu from a MenuModel on each loadMenu call, then passes the menu data to the view or
 * shows the server message. The same guards as the other presenters apply: a toast and return when
 * the network is down, a silent return with no view, and showEmptyView before any result.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CaiPuMenu;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.MenuModel;

import contract.CaiPuMenuContract;

import io.reactivex.functions.Consumer;

public class CaiPuPresenter extends BasePresenter<CaiPuMenuContract.View2> implements CaiPuMenuContract.Presenter {
    private MenuModel service = new MenuModel();

    @Override
    public void loadMenu() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        CaiPuPresenter that = this;

        this.view.showLoading();
        // The model already emits a parsed CaiPuMenu, so there is no body reading, no convertData
        // step and no sign check here.
        addDisposable(this.service.queryMenuInfo().subscribe(new Consumer<CaiPuMenu>() {
            @Override
            public void accept(final CaiPuMenu menu) {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                // Success here is a status of "0" inside data, not the "0000" code the other
                // presenters test; any other status shows the msg from data.
                if ("0".equals(menu.getData().getStatus())) {
                    that.view.showMenu(menu.getData());
                } else {
                    that.view.showError(menu.getData().getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                String t = ErrorHandler.getInstance().getErrorMessage(throwable);
                that.view.showMessage(t);
            }
        }));

    }
}
