/*
 * Loads settlement data through one MerchantNoApi with two requests. loadSettle parses the plain
 * JSON body as a SettleTimerInfoEntity.DataBean and hands it to showSettleTimer. loadSettleTimer
 * passes the body through convertData, wraps it in a CommonClearEntity with a SettleEntity body,
 * and shows data only when isSign accepts the sign field and resp_code is "0000". Both methods
 * check the network first, then the view, and route thrown errors to showMessage through
 * ErrorHandler.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.google.gson.Gson;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.SettleEntity;
import com.melvoria.housekeeper.mvp.model.entities.SettleTimerInfoEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.MerchantNoApi;

import contract.SettleContract;

public class SettlePresenter extends BasePresenter<SettleContract.View2> implements SettleContract.Presenter {
    private MerchantNoApi settleApi = new MerchantNoApi();
    private Gson gson = new Gson();

    @Override
    public void loadSettle(String accountNo) {
        // With no network only a toast is shown; the view is never touched and no loading state
        // starts.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(settleApi.queryAccount(accountNo)
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        // The whole body is parsed directly as DataBean, not as an outer wrapper.
                        // A null parse result is skipped, which leaves the screen with only
                        // showEmptyView.
                        SettleTimerInfoEntity.DataBean entity = GsonUtils.fromJson2(response.body().string(), SettleTimerInfoEntity.DataBean.class);
                        if (entity != null) {
                            view.showSettleTimer(entity);
                        }
                    }
                }, e -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(errorMessage);
                }));
    }

    @Override
    public void loadSettleTimer(String timestamp) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(settleApi.queryAccountStatus(timestamp)
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        String json = response.body().string();
                        // convertData runs on the raw text before parsing, and SettleEntity is
                        // given as the body type. A null wrapper ends the callback with no
                        // message.
                        CommonClearEntity commonClearEntity = CommonClearEntity.fromJson(settleApi.convertData(json), SettleEntity.class);
                        if (commonClearEntity != null) {
                            // the body is only trusted once its signature checks out
                            String sign = commonClearEntity.getSign();
                            boolean signRet = settleApi.isSign(sign);
                            if (signRet) {
                                // For a verified reply, resp_code "0000" sends data to showSettle.
                                // Any other code, null included, shows resp_message through
                                // showMessage24. Calling equals on the literal keeps a null code
                                // from throwing.
                                if ("0000".equals(((SettleEntity) commonClearEntity.getBody()).getResp_code())) {
                                    view.showSettle(((SettleEntity) commonClearEntity.getBody()).getData());
                                } else {
                                    view.showMessage24(((SettleEntity) commonClearEntity.getBody()).getResp_message());
                                }
                            } else {
                                // A rejected sign shows the fixed text meaning verification
                                // failed, and the body is not read at all.
                                view.showMessage24("验证失败");
                            }
                        }
                    }
                }, e -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    // Thrown errors go to showMessage, not the showMessage24 used for server
                    // replies.
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(errorMessage);
                }));
    }
}
