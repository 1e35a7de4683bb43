/*
 * Drives a contact form that sends an SMS code and then submits a user name, contact, password and
 * code through PasswordModel3 to reset a password. Each public method first refuses to run when
 * the device has no network, showing a short toast, and returns quietly when no view is attached.
 * The request's subscription is handed to addDisposable. Both the result and the error callbacks
 * recheck the view, because it may have been detached while the request was in flight. Responses
 * are parsed as CommonEntity, and its success flag picks which view method receives the outcome.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.PasswordModel3;

import contract.ContactContract;

public class ManagerPresenter extends BasePresenter<ContactContract.View2> implements ContactContract.Presenter {

    /**
     * Single model instance shared by both requests; it is created with the presenter, so no setup
     * call is needed before sendCode or submitContact.
     */
    private PasswordModel3 model = new PasswordModel3();
    @Override
    public void sendCode(String name) {
        // The network check runs before the view check, so the offline toast appears even when no
        // view is attached.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        // Alias used inside the lambdas; they read that.view when they run, not the value seen
        // here, so a detach after the request starts is noticed.
        ManagerPresenter that = this;

        addDisposable(model.sendSmsCode(name)
                .subscribe(response -> {
                    if (that.view == null) {
                        return;
                    }
                    // A failed HTTP status or an empty body ends the callback with no view call,
                    // and since no loading was shown, nothing needs clearing.
                    if (response.isSuccessful()&&response.body()!=null) {
                        // string() consumes the OkHttp body, so it can be read only once. The
                        // code is reported as sent only when the success flag is set; otherwise
                        // the server's message is shown.
                        final CommonEntity codeEntity = GsonUtils.fromJson2(response.body().string(),
                                CommonEntity.class);
                        // A null parse result is dropped without any view call.
                        if (codeEntity != null) {
                            if (codeEntity.isSuc()) {
                                that.view.showCodeSent();
                            } else {
                                that.view.showMessage(codeEntity.getMsg());
                            }
                        }
                    }
                }, throwable -> {
                    if (that.view == null) {
                        return;
                    }
                    final String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(message);
                }));
    }

    @Override
    public void submitContact(String userName, String userContact, String password, String code) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        // Loading is shown before subscribing, and both callbacks call showEmptyView to end it,
        // but only while a view is still attached.
        view.showLoading();

        ManagerPresenter that = this;
        addDisposable(model.resetPassword(userName, userContact, password, code)
                .subscribe(response -> {
                           if(that.view==null){
                               return;
                           }
                    view.showEmptyView();

                    CommonEntity checkCodeEntity=GsonUtils.fromJson2(response.body().string(),CommonEntity.class);

                    // The reset outcome comes only from the parsed isSuc flag; on failure the
                    // server message goes to showSubmitError rather than showMessage.
                    if(checkCodeEntity!=null){
                        if(checkCodeEntity.isSuc()){
                            that.view.showSubmitSuccess();
                        }else{
                            that.view.showSubmitError(checkCodeEntity.getMsg());
                        }
                    }

                        }

                ,throwable -> {
                            if(that.view==null){
                                return;
                            }
                    view.showEmptyView();
                    // The throwable is turned into display text by the shared ErrorHandler, the
                    // same as in sendCode.
                    final String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(message);
                        })
        );
    }
}
