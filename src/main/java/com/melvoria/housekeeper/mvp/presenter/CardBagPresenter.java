/*
 * Lists, adds and deletes bank account entries for a screen through one BankAccountModel. Each
 * method checks the network and the view first, shows loading, subscribes, and registers the
 * subscription with the base presenter. Replies are read as text, run through convertData, parsed
 * into a CommonClearEntity, and accepted only when isSign passes and the body code is "0000".
 * Rejections go to showError5 with either the server message or a fixed failure text, and request
 * failures go to showMessage.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CardBagEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.BankAccountModel;

import contract.CardBagContract;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class CardBagPresenter extends BasePresenter<CardBagContract.View2> implements CardBagContract.Presenter {
    /**
     * Shared by all three methods for the requests, the decoding and the sign check.
     */
    private BankAccountModel service = new BankAccountModel();

    @Override
    public void loadCardBags() {
        // With no network, the user gets a short toast and no request is sent; the view is not
        // touched, so no loading state starts.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        // With no view attached, nothing is shown and no request is sent.
        if (view == null) {
            return;
        }

        // Alias captured by the consumers; each one reads that.view again when the reply arrives.
        CardBagPresenter that = this;

        this.view.showLoading();
        addDisposable(this.service.queryBankAccountList().subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(final Response<ResponseBody> responseBodyResponse) throws Exception {
                // If the view was cleared while the request was in flight, the reply is dropped
                // without parsing.
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                // An unsuccessful status or an empty body only clears loading; no error is shown.
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    // string() consumes the body, so it is read once into tmp.
                    String tmp = responseBodyResponse.body().string();
                    // The list reply is a CommonClearEntity<CardBagEntity> and reports through
                    // resp_code/resp_message, unlike add and delete, which use code/msg.
                    CommonClearEntity<CardBagEntity> entity = CommonClearEntity.fromJson(that.service.convertData(tmp), CardBagEntity.class);
                    // The sign is checked before the code, so a reply that fails isSign shows the
                    // fixed failure text even when its code is "0000".
                    if (that.service.isSign(entity.getSign())) {
                        if ("0000".equals(entity.getBody().getResp_code())) {
                            that.view.showCardBags(entity.getBody().getData());
                        } else {
                            that.view.showError5(entity.getBody().getResp_message());
                        }
                    } else {
                        that.view.showError5("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                String t = ErrorHandler.getInstance().getErrorMessage(throwable);
                that.view.showMessage(t);
            }
        }));

    }

    @Override
    public void addCardBag(String accName, String accCode, String accNo, String accType, String phone,
                           String period, String cvn, String bankName, String verificationCode) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        CardBagPresenter that = this;

        this.view.showLoading();
        // All nine form values go to the model unchanged and in this order; nothing is validated
        // here, so empty or null fields are passed on as given.
        addDisposable(this.service.submitBankAccount(accName, accCode, accNo, accType, phone, period, cvn, bankName, verificationCode)
                .subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(final Response<ResponseBody> responseBodyResponse) throws Exception {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String tmp = responseBodyResponse.body().string();
                    CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(that.service.convertData(tmp), CommonEntity.class);
                    if (that.service.isSign(entity.getSign())) {
                        if ("0000".equals(entity.getBody().getCode())) {
                            // Success only notifies the view; the list is not reloaded here.
                            that.view.showAddSuccess();
                        } else {
                            that.view.showError5(entity.getBody().getMsg());
                        }
                    } else {
                        that.view.showError5("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                String t = ErrorHandler.getInstance().getErrorMessage(throwable);
                that.view.showMessage(t);
            }
        }));
    }

    @Override
    public void deleteCardBag(int id) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        CardBagPresenter that = this;

        this.view.showLoading();
        // Only the numeric id is sent, and the reply is read with the same shape as the add reply.
        addDisposable(this.service.deleteBankAccount(id).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(final Response<ResponseBody> responseBodyResponse) throws Exception {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String tmp = responseBodyResponse.body().string();
                    CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(that.service.convertData(tmp), CommonEntity.class);
                    if (that.service.isSign(entity.getSign())) {
                        if ("0000".equals(entity.getBody().getCode())) {
                            // A successful delete reuses showAddSuccess, so the view cannot tell
                            // the two apart through this callback.
                            that.view.showAddSuccess();
                        } else {
                            that.view.showError5(entity.getBody().getMsg());
                        }
                    } else {
                        that.view.showError5("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                // Request failures are turned into text by the shared ErrorHandler singleton and
                // shown with showMessage rather than showError5.
                String t = ErrorHandler.getInstance().getErrorMessage(throwable);
                that.view.showMessage(t);
            }
        }));
    }

}
