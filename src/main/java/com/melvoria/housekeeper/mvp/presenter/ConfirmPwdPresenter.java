/*
 * Presenter for a password screen. It asks for a verification code and submits password resets
 * through a PasswordModel2, reporting to a PayPasswordContract.View2. Each reply body is parsed
 * directly with GsonUtils.fromJson2 into a CommonEntity, with no convertData or sign step, and
 * isSuc decides the outcome. Every request calls showLoading first and showEmptyView when a reply
 * or error arrives.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.PasswordModel2;

import contract.PayPasswordContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ConfirmPwdPresenter extends BasePresenter<PayPasswordContract.View2> implements PayPasswordContract.Presenter {
    private PasswordModel2 api = new PasswordModel2();

    @Override
    public void loadPayPassword(String userName) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (null == view) return;
        view.showLoading();
        addDisposable(api.sendVerifyCode(userName).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {

                    String json = responseBodyResponse.body().string();
                    CommonEntity commonEntity = GsonUtils.fromJson2(json, CommonEntity.class);
                    if (commonEntity.isSuc()) {
                        view.showCodeSent();
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(errorMsg);
            }
        }));
    }

    @Override
    public void verifyPayPassword(String username, String mobile, String code, String password) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (null == view) return;
        view.showLoading();
        addDisposable(api.resetPasswordByLoginName(username, mobile, code, password).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                String json = responseBodyResponse.body().string();
                CommonEntity commonEntity = GsonUtils.fromJson2(json, CommonEntity.class);
                // Both outcomes reach the view: showResetSuccess when isSuc holds, otherwise
                // showError with the entity's msg. An exception thrown while reading or parsing is
                // passed by RxJava to the error consumer.
                if (commonEntity.isSuc()) {
                    view.showResetSuccess();
                } else {
                    view.showError(commonEntity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(errorMsg);
            }
        }));

    }

    @Override
    public void resetPayPassword(String userName, String userPass, String userPass2, String code) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (null == view) return;
        view.showLoading();
        addDisposable(api.resetPassword(userName, userPass, userPass2, code).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String json = responseBodyResponse.body().string();
                    CommonEntity commonEntity = GsonUtils.fromJson2(json, CommonEntity.class);
                    if (commonEntity.isSuc()) {
                        view.showResetSuccess();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(errorMsg);
            }
        }));
    }
}
