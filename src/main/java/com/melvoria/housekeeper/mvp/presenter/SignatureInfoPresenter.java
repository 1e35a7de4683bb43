/*
 * Runs three requests on one MerchantSettingModel and passes their results to the view. loadRate
 * reads a UuidEntity and hands its uuid to showUploadError on success. loadSignature reads a
 * SignatureEntity and hands its data to showSignature. submitSignature passes the body through
 * convertData into a signed CommonClearEntity and hands RateEntity data to showRate. None of the
 * three calls showLoading, yet each callback still calls showEmptyView.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.RateEntity;
import com.melvoria.housekeeper.mvp.model.entities.SignatureEntity;
import com.melvoria.housekeeper.mvp.model.entities.UuidEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.MerchantSettingModel;

import contract.SignatureContract;

public class SignatureInfoPresenter extends BasePresenter<SignatureContract.View2> implements SignatureContract.Presenter {
    private MerchantSettingModel signatureApi = new MerchantSettingModel();

    @Override
    public void loadRate() {
        // loadRate checks the network before the view, so the toast appears even with no view
        // attached. The other two methods check the view first.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) return;
        addDisposable(signatureApi.queryDefaultSettings()
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        UuidEntity entity = GsonUtils.fromJson2(response.body().string(), UuidEntity.class);
                        if (entity.isSuc()) {
                            // On success showUploadError receives the uuid from data; on failure
                            // the server msg is shown instead.
                            view.showUploadError(entity.getData().getUuid());
                        } else {
                            view.showMessage(entity.getMsg());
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
    public void loadSignature() {
        if (view == null) {
            return;
        }
        // Because the view was checked just above, showEmptyView can be called here to clear the
        // screen state when offline.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            view.showEmptyView();
            return;
        }
        addDisposable(signatureApi.queryMerchantStatus()
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        SignatureEntity entity = GsonUtils.fromJson2(response.body().string(), SignatureEntity.class);
                        if (entity.isSuc()) {
                            view.showSignature(entity.getData());
                        } else {
                            view.showMessage(entity.getMsg());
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

    /**
     * This method issues queryMerchantSettings and delivers the result through showRate.
     */
    @Override
    public void submitSignature() {
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            view.showEmptyView();
            return;
        }
        addDisposable(signatureApi.queryMerchantSettings()
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        String json = response.body().string();
                        // convertData runs on the raw text before parsing, and RateEntity is given
                        // as the body type. A null wrapper ends the callback silently.
                        CommonClearEntity commonClearEntity = CommonClearEntity.fromJson(signatureApi.convertData(json), RateEntity.class);
                        if (commonClearEntity != null) {
                            // the body is only trusted once its signature checks out
                            String sign = commonClearEntity.getSign();
                            boolean signRet = signatureApi.isSign(sign);
                            if (signRet) {
                                // For a verified reply, "0000" shows the rate data. Any other
                                // code, null included, shows resp_message.
                                if ("0000".equals(((RateEntity) commonClearEntity.getBody()).getResp_code())) {
                                    view.showRate(((RateEntity) commonClearEntity.getBody()).getData());
                                } else {
                                    view.showMessage(((RateEntity) commonClearEntity.getBody()).getResp_message());
                                }
                            } else {
                                // A rejected sign shows the fixed text meaning verification
                                // failed. Here it goes to plain showMessage, the same call used
                                // for thrown errors.
                                view.showMessage("验证失败");
                            }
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
}
