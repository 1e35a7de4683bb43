/*
 * Binds a mobile number through DeviceNameModel and reports the result to a BindPhone view. The
 * raw reply body goes through convertData and is then parsed into a CommonClearEntity that holds a
 * CommonEntity. Its signature is checked with isSign before the business code is used.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.DeviceNameModel;

import contract.BindPhoneContract;

public class DeviceNamePresenter extends BasePresenter<BindPhoneContract.View2> implements BindPhoneContract.Presenter {

    private DeviceNameModel deviceRepository = new DeviceNameModel();

    @Override
    public void bindPhone(String testAB, String mobile) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        BindPhoneContract.View2 holder = view;
        if (holder == null) {
            return;
        }
        holder.showLoading();
        addDisposable(deviceRepository.bindDeviceName(testAB, mobile)
                .subscribe((response) -> {
                    BindPhoneContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    // A non-successful status or a null body ends after showEmptyView, with
                    // nothing else shown.
                    if (response.isSuccessful() && response.body() != null) {
                        String string = response.body().string();
                        // The body is converted by the model before parsing, so fromJson works on
                        // the output of convertData, not on the raw text.
                        CommonClearEntity clearEntity = CommonClearEntity.fromJson(deviceRepository.convertData(string), CommonEntity.class);
                        // A failed signature check shows a fixed error text and ignores the body.
                        // With a valid signature, only code "0000" counts as success, and any
                        // other code shows the server message through showError.
                        if (deviceRepository.isSign(clearEntity.getSign())) {
                            if ("0000".equals(((CommonEntity) clearEntity.getBody()).getCode())) {
                                view.showSuccess();
                            } else {
                                view.showError(((CommonEntity) clearEntity.getBody()).getMsg());
                            }
                        } else {
                            view.showError("校验失败");
                        }
                    }
                }, e -> {
                    BindPhoneContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    // Request errors are turned into display text by ErrorHandler; showEmptyView
                    // runs first so the loading state clears as on the success path.
                    String message = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(message);
                }));

    }
}
