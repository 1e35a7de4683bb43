/*
 * Loads the data for a withdrawal screen. Each public method checks connectivity and that a view
 * is attached, then asks one of two models for a raw HTTP response. It parses the JSON body with
 * GsonUtils into an entity and routes the outcome to a matching view callback. Each subscription
 * is handed to addDisposable. The only shared state is the inherited view reference, which is
 * checked again inside every callback because it can be null by the time a response arrives. No
 * method depends on another's result, so they can be called in any order.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.AccountEntity;
import com.melvoria.housekeeper.mvp.model.entities.ApplyLimitStatusEntity;
import com.melvoria.housekeeper.mvp.model.entities.ValidateWithdrawEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithDrawExplainEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrawLimitEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFreeTimesEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.WithdrawContract2;

import app.error.ErrorHandler;

import app.merchant.model.MerchantInfoModel;
import app.merchant.model.SettlementModel;

public class CreditAccountPresenter extends BasePresenter<WithdrawContract2.View2>
        implements WithdrawContract2.Presenter{
    /**
     * Settlement model behind every load method except loadAccount, covering the limit, free-time,
     * withdraw-info and merchant-brief requests.
     */
    private SettlementModel creditModel = new SettlementModel();
    /**
     * Used only by loadAccount, for the merchant basic-info request.
     */
    private MerchantInfoModel accountModel = new MerchantInfoModel();

    /**
     * Fetches explanation data for the given business code and passes it to showWithdrawExplain; a
     * business failure shows the server text through showMessage9.
     */
    @Override
    public void loadWithdrawLimit(String businessCode) {
        // Offline, only a toast appears and the method returns before the view is touched, so it
        // never enters its loading state.
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        // With no view attached nothing is requested at all.
        if(view == null) return;
        view.showLoading();
        this.addDisposable(
                creditModel.fetchByBusinessCode(businessCode)
                        .subscribe(response -> {
                            // The view may have been detached while the request was in flight, so
                            // it is checked again before any use.
                            if(view == null) return;
                            // Called first on both the result and the error path, whether or not a
                            // usable body follows.
                            view.showEmptyView();
                            // An HTTP error status or a null body stops here, and nothing besides
                            // showEmptyView reaches the view.
                            if(response.isSuccessful() && response.body() != null) {
                                String json = response.body().string();
                                WithDrawExplainEntity entity = GsonUtils.fromJson2(json, WithDrawExplainEntity.class);
                                // The JSON-level success flag chooses between the data callback
                                // and the server's message.
                                if(entity.isSuc()) {
                                    view.showWithdrawExplain(entity.getData());
                                } else {
                                    view.showMessage9(entity.getMsg());
                                }
                            }
                        }, throwable -> {
                            // Network failures arrive here, and so does any exception thrown
                            // inside the success lambda, which RxJava routes to this callback;
                            // ErrorHandler turns the throwable into text.
                            if(view == null) return;
                            view.showEmptyView();
                            String msg =
                                    ErrorHandler.getInstance().getErrorMessage(throwable);
                            view.showMessage(msg);
                        })
        );
    }

    /**
     * Requests the free-time information and shows it through showWithdrawLimit; unlike the method
     * above, a failure message goes to showMessage.
     */
    @Override
    public void loadWithdrawData() {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) return;
        view.showLoading();
        this.addDisposable(
                creditModel.fetchFreeTimeInfo()
                        .subscribe(response -> {
                            if(view == null) return;
                            view.showEmptyView();
                            if(response.isSuccessful() && response.body() != null) {
                                String json = response.body().string();
                                WithdrawLimitEntity entity = GsonUtils.fromJson2(json, WithdrawLimitEntity.class);
                                if(entity.isSuc()) {
                                    view.showWithdrawLimit(entity.getData());
                                } else {
                                    view.showMessage(entity.getMsg());
                                }
                            }
                        }, throwable -> {
                            if(view == null) return;
                            view.showEmptyView();
                            String msg =
                                    ErrorHandler.getInstance().getErrorMessage(throwable);
                            view.showMessage(msg);
                        })
        );
    }

    /**
     * Requests the withdraw info, parses it as free-times data and passes it to showFreeTimes.
     */
    @Override
    public void loadWithdrawExplain() {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) return;
        view.showLoading();
        this.addDisposable(
                creditModel.fetchWithdrawInfo()
                        .subscribe(response -> {
                            if(view == null) return;
                            view.showEmptyView();
                            if(response.isSuccessful() && response.body() != null) {
                                String json = response.body().string();
                                WithdrewFreeTimesEntity entity = GsonUtils.fromJson2(json, WithdrewFreeTimesEntity.class);
                                // A success that carries null data is treated as a failure and
                                // shows the server message instead.
                                if(entity.isSuc() && entity.getData() != null) {
                                    view.showFreeTimes(entity.getData());
                                } else {
                                    view.showMessage9(entity.getMsg());
                                }
                            }
                        }, throwable -> {
                            if(view == null) return;
                            view.showEmptyView();
                            String msg =
                                    ErrorHandler.getInstance().getErrorMessage(throwable);
                            view.showMessage(msg);
                        })
        );
    }

    /**
     * Loads the merchant's basic account data; no loading state is shown first, although
     * showEmptyView still runs when a result or an error comes back.
     */
    @Override
    public void loadAccount() {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) return;
        this.addDisposable(
                accountModel.fetchMerchantBasic()
                        .subscribe(response -> {
                            if(view == null) return;
                            view.showEmptyView();
                            if(response.isSuccessful() && response.body() != null) {
                                String json = response.body().string();
                                AccountEntity entity = GsonUtils.fromJson2(json, AccountEntity.class);
                                if(entity.isSuc()) {
                                    view.showAccount(entity.getData());
                                } else {
                                    // Server code "106" gets a fixed local warning in place of the
                                    // server text; every other failure shows the server message
                                    // through showWarning.
                                    if ("106".equals(entity.getCode())){
                                        view.showWarning("未开通提现功能");
                                    }else {
                                        view.showWarning(entity.getMsg());
                                    }

                                }
                            }
                        }, throwable -> {
                            if(view == null) return;
                            view.showEmptyView();
                            String msg =
                                    ErrorHandler.getInstance().getErrorMessage(throwable);
                            view.showMessage(msg);
                        })
        );

    }

    /**
     * Calls the same withdraw-info request as loadWithdrawExplain but parses the body as
     * apply-limit status, and skips showLoading.
     */
    @Override
    public void loadFreeTimes() {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) return;
        this.addDisposable(creditModel.fetchWithdrawInfo()
                .subscribe(response -> {
                    if(view == null) return;
                    view.showEmptyView();
                    if(response.isSuccessful() && response.body() != null) {
                        String json = response.body().string();
                        ApplyLimitStatusEntity entity = GsonUtils.fromJson2(json, ApplyLimitStatusEntity.class);
                        if(entity.isSuc()) {
                            view.showApplyLimitStatus(entity.getData());
                        } else {
                            view.showMessage(entity.getMsg());
                        }
                    }
                }, throwable -> {
                    if(view == null) return;
                    view.showEmptyView();
                    String msg = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(msg);
                })
        );
    }

    /**
     * Fetches the merchant brief and maps its nested result code to one of three view reactions.
     */
    @Override
    public void loadApplyLimitStatus() {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) return;
        view.showLoading();
        this.addDisposable(
                creditModel.fetchMerchantBrief()
                        .subscribe(response -> {
                            if(view == null) return;
                            view.showEmptyView();
                            ValidateWithdrawEntity entity = GsonUtils.fromJson2(response.body().string(), ValidateWithdrawEntity.class);
                            if(entity.isSuc()) {
                                // "00" calls hideLoading4 and "02" shows the nested message as an
                                // error; any other code, including null, shows that message as
                                // info.
                                if ("00".equals(entity.getData().getResult())){
                                    view.hideLoading4();
                                }else if ("02".equals(entity.getData().getResult())){
                                    view.showError(entity.getData().getMsg());
                                }else {
                                    view.showInfo(entity.getData().getMsg());
                                }
                            } else {
                                // When the outer success flag is false, the nested data is never
                                // read and the top-level message is shown as info.
                                view.showInfo(entity.getMsg());
                            }
                        }, throwable -> {
                            if(view == null) return;
                            view.showEmptyView();
                            String msg = ErrorHandler.getInstance().getErrorMessage(throwable);
                            view.showMessage(msg);
                        })
        );
    }
}
