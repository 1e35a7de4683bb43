/*
 * Drives the withdrawal screens of a View2 by sending one network request per presenter call
 * through a single SettlementModel and turning each reply into view callbacks. Every call follows
 * the same path: stop with a toast when the device is offline, stop silently when no view is
 * attached, usually show a loading state, then hand the subscription to addDisposable from
 * BasePresenter. Each reply callback re-reads the shared view field, because the view may have
 * detached while the request was in flight. It then calls showEmptyView to clear the loading state
 * before parsing the JSON body with GsonUtils. Every error callback turns the throwable into
 * display text through ErrorHandler and passes it to showMessage.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonDataEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.SettleCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithDrawExplainEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFeeEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFreeTagEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFreeTimesEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.SignedApiModel;
import app.merchant.model.SettlementModel;

import contract.WithdrawFlowContract;

public class CreditWithDrawPresenter extends BasePresenter<WithdrawFlowContract.View2> implements WithdrawFlowContract.Presenter {

    private SignedApiModel settleRepository = new SignedApiModel();
    /**
     * Source of every request in this class; each public method calls one of its fetch or submit
     * methods and parses the raw reply body itself.
     */
    private SettlementModel withdrawRepository = new SettlementModel();

    @Override
    public void loadFreeTimesInfo(String businessCode) {
        // The offline check comes first, so with no network the user still gets a toast even when
        // no view is attached, and no request is made.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        // Reading the field into a local once keeps the null check and the showLoading call on the
        // same object.
        WithdrawFlowContract.View2 holder = view;
        if (holder == null) {
            return;
        }
        holder.showLoading();
        addDisposable(withdrawRepository.fetchByBusinessCode(businessCode)
                .subscribe(response -> {
                    // Read again here because the view can detach between the request and its
                    // reply; when it is gone the reply is dropped without touching any UI.
                    WithdrawFlowContract.View2 inner = view;
                    if (inner != null) {
                        // Runs before any parsing, so the loading state clears even when the HTTP
                        // status is not successful or the body is null; in those cases nothing
                        // else is shown.
                        inner.showEmptyView();
                        if (response.isSuccessful() && response.body() != null) {
                            // string() consumes the body, so it is read once and parsed straight
                            // into the entity.
                            WithDrawExplainEntity entity = GsonUtils.fromJson2(response.body().string(), WithDrawExplainEntity.class);
                            // isSuc separates a business success from a business failure inside a
                            // successful HTTP reply; the failure text goes to showFeeMessage,
                            // while showMessage is kept for errors that reach the error callback.
                            if (entity.isSuc()) {
                                view.showExplain(entity.getData());
                            } else {
                                view.showFeeMessage(entity.getMsg());
                            }
                        }
                    }
                    return;
                }, e -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    // Errors raised by the request land here; ErrorHandler converts the throwable
                    // into text, and showEmptyView runs first so the loading state still clears.
                    String message = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(message);

                }));

    }

    @Override
    public void loadWithdrawFee(String mobile) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        WithdrawFlowContract.View2 holder = view;
        if (holder == null) {
            return;
        }
        holder.showLoading();
        addDisposable(withdrawRepository.fetchByMobile(mobile)
                .subscribe(response -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner != null) {
                        inner.showEmptyView();
                        // Only a business success produces a visible result, hideLoading5; a
                        // failed status, a null body or isSuc false all end after showEmptyView
                        // with no message.
                        if (response.isSuccessful() && response.body() != null) {
                            CommonEntity entity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                            if (entity.isSuc()) {
                                view.hideLoading5();
                            }
                            return;
                        }
                    }
                    return;
                }, e -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(message);

                }));

    }

    @Override
    public void loadCards() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        WithdrawFlowContract.View2 holder = view;
        if (holder == null) {
            return;
        }
        holder.showLoading();
        // The merchant summary reply is parsed as free-times data and shown through showFreeTimes.
        addDisposable(withdrawRepository.fetchMerchantSummary()
                .subscribe(response -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner != null) {
                        inner.showEmptyView();
                        if (response.isSuccessful() && response.body() != null) {
                            WithdrewFreeTimesEntity entity = GsonUtils.fromJson2(response.body().string(), WithdrewFreeTimesEntity.class);
                            // A success whose data is null is handled like a failure, so
                            // showFreeTimes never receives null; the server message goes to
                            // showFeeMessage instead.
                            if (entity.isSuc() && entity.getData() != null) {
                                view.showFreeTimes(entity.getData());
                            } else {
                                view.showFeeMessage(entity.getMsg());
                            }

                        }
                    }
                    return;
                }, e -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(message);

                }));

    }

    @Override
    public void loadExplain() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        WithdrawFlowContract.View2 holder = view;
        if (holder == null) {
            return;
        }
        holder.showLoading();
        // The balance reply only drives a tab choice: on success, the isFreetime value from its
        // data is passed to setTabIndex.
        addDisposable(withdrawRepository.fetchBalance()
                .subscribe(response -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner != null) {
                        inner.showEmptyView();
                        if (response.isSuccessful() && response.body() != null) {
                            WithdrewFreeTagEntity entity = GsonUtils.fromJson2(response.body().string(), WithdrewFreeTagEntity.class);
                            if (entity.isSuc()) {
                                view.setTabIndex(entity.getData().getIsFreetime());
                            } else {
                                view.showFeeMessage(entity.getMsg());
                            }
                        }
                    }
                    return;
                }, e -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(message);

                }));

    }


    @Override
    public void checkWithdraw(String orderNo, String settleNo) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        WithdrawFlowContract.View2 holder = view;
        if (holder == null) {
            return;
        }
        holder.showLoading();
        // Sends the order number and settlement number; on a business success the returned fee
        // data is shown through showWithdrawFee.
        addDisposable(withdrawRepository.fetchWithdrawRecords(orderNo, settleNo)
                .subscribe(response -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner != null) {
                        inner.showEmptyView();
                        if (response.isSuccessful() && response.body() != null) {
                            WithdrewFeeEntity entity = GsonUtils.fromJson2(response.body().string(), WithdrewFeeEntity.class);
                            if (entity.isSuc()) {
                                view.showWithdrawFee(entity.getData());
                            } else {
                                // Business failures here go to showError rather than
                                // showFeeMessage, so the view can handle a rejected fee check on
                                // its own path.
                                view.showError(entity.getMsg());
                            }
                        }
                    }
                    return;
                }, e -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(message);

                }));

    }

    @Override
    public void submitWithdraw(String bankId, String bankName, String businessCode, String bountyType, String money, String smsCode, String authKey) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        WithdrawFlowContract.View2 holder = view;
        if (holder == null) {
            return;
        }
        holder.showLoading();
        // The seven arguments are passed straight through in the order given; nothing is checked
        // here, so empty strings are sent as they are.
        addDisposable(withdrawRepository.submitWithdrawal(bankId, bankName, businessCode, bountyType, money, smsCode, authKey).
                subscribe((response) -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    CommonDataEntity entity = GsonUtils.fromJson2(response.body().string(), CommonDataEntity.class);
                    // Three outcomes: a success enables withdrawal with the data used as a String
                    // message, code "102" disables it with an empty message, and any other failure
                    // shows the server message through showWithdrawStatus. For example, a reply
                    // with isSuc false and code "102" leads to setWithdrawEnabled(false, "").
                    if (entity.isSuc()) {
                        String message = (String) entity.getData();
                        view.setWithdrawEnabled(true, message);
                    } else if ("102".equals(entity.getCode())) {
                        view.setWithdrawEnabled(false, "");
                    } else {
                        view.showWithdrawStatus(entity.getMsg());
                    }
                }, e -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(message);

                }));
    }

    @Override
    public void loadSettleCard() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        WithdrawFlowContract.View2 holder = view;
        if (holder == null) {
            return;
        }
        holder.showLoading();
        // On success the settlement card data goes to showSettleCard; a business failure is sent
        // to showStatus rather than showFeeMessage.
        addDisposable(withdrawRepository.fetchSettlementOverview()
                .subscribe((response) -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    SettleCardEntity entity = GsonUtils.fromJson2(response.body().string(), SettleCardEntity.class);
                    if (entity.isSuc()) {
                        view.showSettleCard(entity.getData());
                    } else {
                        view.showStatus(entity.getMsg());
                    }
                }, e -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(message);

                }));
    }

    @Override
    public void loadWithdrawStatus() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        WithdrawFlowContract.View2 holder = view;
        if (holder == null) {
            return;
        }
        // No showLoading is called here, so the success path does not call showEmptyView either;
        // only the error path does.
        addDisposable(withdrawRepository.fetchRateInfo()
                .subscribe(response -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner != null) {
                        if (response.isSuccessful() && response.body() != null) {
                            CommonDataEntity entity = GsonUtils.fromJson2(response.body().string(), CommonDataEntity.class);
                            // Only a reply with isSuc true reaches the view, as a String passed to
                            // showWithdrawResult; every other reply is dropped silently.
                            if (entity.isSuc()) {
                                String data = (String) entity.getData();
                                view.showWithdrawResult(data);
                            }
                        }
                    }
                    return;
                }, e -> {
                    WithdrawFlowContract.View2 inner = view;
                    if (inner == null) {
                        return;
                    }
                    inner.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(message);

                }));
    }

}
