/*
 * Drives an on/off switch on a SwitchContract view through three RegistrationApi calls: saveSwitch
 * uses queryPushId, loadSwitchStatus uses refreshPushId and updateSwitch uses bindPushId. Each
 * method shows loading, subscribes, and calls showEmptyView when the reply or error arrives. On
 * failure saveSwitch forces the switch on and loadSwitchStatus forces it off, while updateSwitch
 * sets the switch from the returned data. None of these methods checks the network before sending
 * the request.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonDataEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.GsonUtils;

import app.error.ErrorHandler;

import app.merchant.model.RegistrationApi;

import contract.SwitchContract;

public class VoiceSetPresenter extends BasePresenter<SwitchContract.View2> implements SwitchContract.Presenter {
    /**
     * The same model instance serves all three switch requests.
     */
    RegistrationApi model = new RegistrationApi();
    @Override
    public void saveSwitch(String storeNo) {
        if (view == null){
            return;
        }
        view.showLoading();
        addDisposable(model.queryPushId(storeNo)
                .subscribe(r->{
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    // In saveSwitch a success reply causes no view call beyond clearing the
                    // loading state; only the failure paths touch the switch, and each one sets it
                    // back on.
                    if (r.isSuccessful() && r.body() != null){
                        String json = r.body().string();
                        CommonEntity commonEntity = GsonUtils.fromJson2(json, CommonEntity.class);
                        boolean isSuc = commonEntity.isSuc();
                        if (!isSuc){
                            view.showMessage(commonEntity.getMsg());
                            view.showSwitchOn();
                        }
                    }else {
                        // An unsuccessful status or a null body is reported as a verification
                        // failure. In loadSwitchStatus the same kind of reply is silent.
                        view.showMessage("验证失败");
                        view.showSwitchOn();
                    }
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                    // Transport errors also reset the switch to on, so every failure in saveSwitch
                    // ends with the switch on.
                    view.showSwitchOn();
                }));
    }

    @Override
    public void loadSwitchStatus(String storeNo) {
        if (view == null){
            return;
        }
        view.showLoading();
        addDisposable(model.refreshPushId(storeNo)
                .subscribe(r->{
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    // Here an unsuccessful status or a null body leaves the switch unchanged. Only
                    // a parsed non-success reply or an error turns it off.
                    if (r.isSuccessful() && r.body() != null){
                        String json = r.body().string();
                        CommonEntity commonEntity = GsonUtils.fromJson2(json, CommonEntity.class);
                        boolean isSuc = commonEntity.isSuc();
                        if (!isSuc){
                            view.showMessage(commonEntity.getMsg());
                            view.showSwitchOff();
                        }
                    }
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                    view.showSwitchOff();
                }));
    }

    @Override
    public void updateSwitch(String storeNo) {
        if (view == null){
            return;
        }
        view.showLoading();
        addDisposable(model.bindPushId(storeNo)
                .subscribe(r->{
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    if (r.isSuccessful() && r.body() != null){
                        String json = r.body().string();
                        CommonDataEntity<String> commonEntity = GsonUtils.fromJson2(json, CommonDataEntity.class);
                        boolean isSuc = commonEntity.isSuc();
                        if (isSuc){
                            // Data "1" turns the switch on, and any other value, including null,
                            // turns it off; for example "0" gives false.
                            view.setSwitchState(TextUtils.equals(commonEntity.getData(), "1"));
                        }else {
                            view.showMessage(commonEntity.getMsg());
                        }
                    }
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    // Errors in updateSwitch only show the message and leave the switch as it was.
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));
    }

}
