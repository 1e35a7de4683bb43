/*
 * Sends a password change request and reports only success or failure to the view. The reply is
 * plain JSON, parsed straight into CommonEntity with GsonUtils. There is no convertData or sign
 * step as in the terminal requests, so isSuc alone decides the outcome.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.PasswordChangeModel2;

import contract.ModifyPasswordContract;

public class EditPwdPresenter extends BasePresenter<ModifyPasswordContract.View2> implements ModifyPasswordContract.Presenter {
    private PasswordChangeModel2 editPwdModel = new PasswordChangeModel2();

    @Override
    public void modifyPassword(String oldPwd, String newPwd) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null)return;
        view.showLoading();
        // The old and new passwords go to changePassword in that order.
        addDisposable(editPwdModel.changePassword(oldPwd,newPwd)
                .subscribe(response -> {
                    if (view==null)return;
                    view.showEmptyView();
                    // A failing status or a missing body ends after showEmptyView, with nothing
                    // shown.
                    if (response.isSuccessful()&&response.body()!=null){
                        CommonEntity entity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                        if (entity.isSuc()){
                            view.showSuccess();
                        }else {
                            // The server's message is not used here: every unsuccessful reply
                            // shows the same fixed verification-failed text.
                            view.showError("验证失败");
                        }
                    }
                }, throwable -> {
                    if (view == null) return;
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));


    }
}
