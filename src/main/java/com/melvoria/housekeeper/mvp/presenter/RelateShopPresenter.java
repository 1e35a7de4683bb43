/*
 * Sends shop binding and unbinding requests through ShopCodeApi and reports the outcome to the
 * view. Both methods follow the same path: connectivity and view checks, showLoading, then a
 * subscribed call. The body of that call goes through model.convertData, is parsed as a
 * CommonClearEntity of CommonEntity and is used only when model.isSign approves its sign. sendCode
 * calls bindShop and reports success with showVerifySuccess, while verifyCode calls unbindShop and
 * reports success with showCodeSent.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.google.gson.Gson;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopCodeApi;

import contract.VerifyCodeContract;

public class RelateShopPresenter extends BasePresenter<VerifyCodeContract.View2> implements VerifyCodeContract.Presenter {

    private ShopCodeApi model = new ShopCodeApi();
    private Gson gson = new Gson();

    /**
     * storeId and proType are passed unchanged to model.bindShop.
     */
    @Override
    public void sendCode(String storeId, String proType) {

        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if(view == null){
            return;
        }

        view.showLoading();

        // The returned subscription is handed to addDisposable from BasePresenter.
        addDisposable(model
                .bindShop(storeId,proType)
                .subscribe(response -> {
                    if (view == null){
                        return;
                    }
                    // showEmptyView runs on every outcome, success or error, after the earlier
                    // showLoading.
                    view.showEmptyView();
                    // Unlike verifyCode, an unsuccessful HTTP response or a rejected sign here
                    // ends with only the empty view and no message.
                    if(response.isSuccessful()&& response.body()!=null){
                        String bodyStr = response.body().string();
                        CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(model.convertData(bodyStr), CommonEntity.class);
                        if(model.isSign(entity.getSign())){
                            // For example, a body code of "0000" leads to showVerifySuccess, while
                            // any other code shows the server's msg through showError2.
                            if("0000".equals(entity.getBody().getCode())){
                                view.showVerifySuccess();
                            }else {
                                view.showError2(entity.getBody().getMsg());
                            }
                        }
                    }
                }, throwable -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    // Errors thrown by the call are turned into text by ErrorHandler and shown
                    // through showMessage rather than showError2.
                    String error = ErrorHandler.getInstance()
                            .getErrorMessage(throwable);
                    view.showMessage(error);
                }));
    }

    @Override
    public void verifyCode(String storeId, String proType) {

        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if(view == null){
            return;
        }

        view.showLoading();

        addDisposable(model
                .unbindShop(storeId,proType)
                .subscribe(response -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    if(response.isSuccessful()&& response.body()!=null){
                        String bodyStr = response.body().string();
                        CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(model.convertData(bodyStr), CommonEntity.class);
                        if(model.isSign(entity.getSign())){
                            if("0000".equals(entity.getBody().getCode())){
                                view.showCodeSent();
                            }else {
                                view.showError2(entity.getBody().getMsg());
                            }
                        }else {
                            view.showError2("验证失败");
                        }
                    }else {
                        view.showError2("连接失败");
                    }
                }, throwable -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    String error = ErrorHandler.getInstance()
                            .getErrorMessage(throwable);
                    view.showMessage(error);
                }));
    }
}
