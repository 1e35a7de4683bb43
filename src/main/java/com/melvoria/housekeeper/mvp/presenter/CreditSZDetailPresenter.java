/*
 * Loads a single CreditSZDetail record by uuid. After the connectivity and view checks it shows
 * loading, requests the record from SettlementModel and parses the JSON body. The data then goes
 * to showCreditSzDetail, or the server message to showMessage12. Request errors, and exceptions
 * raised while handling the body, are turned into text by ErrorHandler and shown through
 * showMessage.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CreditSZDetailEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.CreditSzDetailContract;

import app.error.ErrorHandler;

import app.merchant.model.SettlementModel;

public class CreditSZDetailPresenter extends BasePresenter<CreditSzDetailContract.View2>
        implements CreditSzDetailContract.Presenter {
    private SettlementModel creditModel = new SettlementModel();

    @Override
    public void loadCreditSzDetail(String uuid) {
        // Offline, only a toast appears and no loading state is entered.
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) return;
        view.showLoading();
        this.addDisposable(creditModel.fetchByUuid(uuid)
                .subscribe(response -> {
                    // The view can detach while the request is pending, so it is checked again;
                    // showEmptyView then runs on both paths.
                    if(view == null) return;
                    view.showEmptyView();
                    String json = response.body().string();
                    CreditSZDetailEntity entity = GsonUtils.fromJson2(json, CreditSZDetailEntity.class);
                    // The JSON success flag alone decides between the detail callback and the
                    // server's message.
                    if(entity.isSuc()){
                        view.showCreditSzDetail(entity.getData());
                    }else {
                        view.showMessage12(entity.getMsg());
                    }
                }, throwable -> {
                    if(view == null) return;
                    view.showEmptyView();
                    String msg = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(msg);
                })
        );
    }
}
