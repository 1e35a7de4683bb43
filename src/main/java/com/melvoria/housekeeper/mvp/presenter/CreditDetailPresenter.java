/*
 * Loads one credit detail record by settlement number. After the connectivity and view checks it
 * shows loading and requests the record from SettlementModel. The JSON body is then parsed into
 * CreditDetailEntity, and either the data goes to showCreditDetail or the server message to
 * showMessage10.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CreditDetailEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.CreditDetailContract;

import app.error.ErrorHandler;

import app.merchant.model.SettlementModel;

public class CreditDetailPresenter extends BasePresenter<CreditDetailContract.View2>
        implements CreditDetailContract.Presenter{
    private SettlementModel creditModel = new SettlementModel();

    @Override
    public void loadCreditDetail(String settleNo) {
        // Offline, only a toast is shown, before the view is touched.
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) return;
        view.showLoading();
        this.addDisposable(creditModel.fetchBySettleNo(settleNo)
                .subscribe(response -> {
                    // Checked again because the view can detach before the response arrives;
                    // showEmptyView runs on both the result and the error path.
                    if(view == null) return;
                    view.showEmptyView();
                    // Any exception thrown while reading or parsing the body is routed by RxJava
                    // to the error callback below, which shows ErrorHandler's text.
                    String json = response.body().string();
                    CreditDetailEntity entity = GsonUtils.fromJson2(json, CreditDetailEntity.class);
                    if(entity.isSuc()) {
                        view.showCreditDetail(entity.getData());
                    } else {
                        view.showMessage10(entity.getMsg());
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
