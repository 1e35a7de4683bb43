/*
 * Sends one request per method through a single UserModel and reports the result to the settings
 * view. Each method checks the view, starts the loading state, subscribes to the request and hands
 * the subscription to addDisposable. Each callback checks the view again, calls showEmptyView,
 * then passes either the parsed body or ErrorHandler's message for a thrown error to the view.
 * logout reports whether a returned list holds "ORDERTITLE". setNotify and updateAvatar report
 * only failures. updateName clears the login session once the server reports success, and it alone
 * checks the network before anything else.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonDataEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.List;

import app.common.LoginSession;

import app.error.ErrorHandler;

import app.merchant.model.UserModel;

import contract.SettingsContract;

public class SettingPresenter extends BasePresenter<SettingsContract.View2> implements SettingsContract.Presenter {
    /**
     * Shared by all four methods; each call builds its own request from it, so no request state
     * carries over between calls.
     */
    private UserModel settingApi = new UserModel();

    /**
     * Despite its name, this only queries user info and turns the reply into a notify on/off state
     * for the view.
     */
    @Override
    public void logout() {
        if (view == null) {
            return;
        }
        view.showLoading();
        // The loading state started just above is ended by showEmptyView in whichever callback
        // runs.
        addDisposable(settingApi.queryUserInfo()
                .subscribe(response -> {
                    // The callback runs after the request completes, and by then the view field
                    // may no longer be set, so it is tested again before any UI call.
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        CommonDataEntity data = GsonUtils.fromJson2(response.body().string(), CommonDataEntity.class);
                        // The data field is written back to JSON and parsed as a List<String>,
                        // which gives a typed list whatever object getData() returns. For example,
                        // data ["ORDERTITLE","X"] leads to showNotifyState(true), and an empty
                        // list leads to false.
                        List<String> list = GsonUtils.parseArrayList(GsonUtils.toJson2(data.getData()), String.class);
                        view.showNotifyState(list.contains("ORDERTITLE"));
                    }
                }, e -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    // Thrown errors skip body parsing; showNotifyState is not called, only the
                    // error text is shown.
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(errorMessage);
                }));
    }

    /**
     * checked is sent as the order-title switch value, and the view hears back only when the
     * change fails.
     */
    @Override
    public void setNotify(boolean checked) {
        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(settingApi.setOrderTitleSwitch(checked)
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        CommonEntity entity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                        // Only a failed result gets feedback: the server message, then
                        // showNameUpdated. A success ends after showEmptyView.
                        if (!entity.isSuc()) {
                            view.showMessage(entity.getMsg());
                            view.showNameUpdated();
                        }
                    }
                }, e -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(errorMessage);
                    // A thrown error takes the same route as a failed result, so showNameUpdated
                    // follows either kind of failure.
                    view.showNameUpdated();
                }));
    }

    @Override
    public void updateName(String name) {
        // This check runs before the view check, so with no network the toast meaning the network
        // is unavailable appears even with no view attached, and showLoading is never called.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }
        view.showLoading();
        // Falls back to an empty string when nothing is stored; the cast relies on the stored
        // value being a String.
        String reg_id = (String) PreferenceStore.getPreference("reg_id", "");
        addDisposable(settingApi.registerDevice(name, reg_id)
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        CommonEntity commonEntity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                        if (commonEntity.isSuc()) {
                            // Login data is cleared only on a confirmed success and before
                            // showLogoutSuccess. A failed result keeps the session and hands the
                            // server message to showError8.
                            LoginSession.clearLoginData();
                            view.showLogoutSuccess();
                        } else {
                            view.showError8(commonEntity.getMsg());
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
     * Follows the same shape as setNotify: url goes to bindDevice, and only a failure, whether
     * from the body or a thrown error, reaches showMessage and showAvatarUpdated.
     */
    @Override
    public void updateAvatar(String url) {
        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(settingApi.bindDevice(url)
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        CommonEntity entity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                        if (!entity.isSuc()) {
                            view.showMessage(entity.getMsg());
                            view.showAvatarUpdated();
                        }
                    }
                }, e -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(errorMessage);
                    view.showAvatarUpdated();
                }));
    }
}
