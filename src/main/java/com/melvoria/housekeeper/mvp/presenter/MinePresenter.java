/*
 * Presents a merchant's withdrawal screen: the withdrawal explanation, a withdrawal submit,
 * account info, a password check, balance state and a record evaluation, each as one request.
 * Settlement explanations come from SettlementModel, and every other call goes to
 * MerchantInfoModel. Each method follows the same order: return with a toast when offline, return
 * when no view is attached, usually show loading, subscribe through addDisposable, then in both
 * callbacks return if the view is gone and call showEmptyView. Plain requests are parsed with
 * GsonUtils and branch on isSuc. Withdraw instead goes through convertData, a CommonClearEntity
 * wrapper and an isSign check before it looks for code 0000.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.AccountEntity;
import com.melvoria.housekeeper.mvp.model.entities.CheckkSettleEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.OpenWithDrawEntity;
import com.melvoria.housekeeper.mvp.model.entities.RouteCodeEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithDrawExplainEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.MerchantInfoModel;
import app.merchant.model.SettlementModel;

import contract.WithdrawContract;

public class MinePresenter extends BasePresenter<WithdrawContract.View2> implements WithdrawContract.Presenter {
    /**
     * Serves every request except the withdrawal explanation, and also supplies convertData and
     * isSign for withdraw.
     */
    private MerchantInfoModel model = new MerchantInfoModel();
    /**
     * Used only by loadWithdrawExplain.
     */
    private SettlementModel withdrawModel = new SettlementModel();

    @Override
    public void loadWithdrawExplain(String settlementType) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        MinePresenter that = this;
        // settlementType is passed through as the business code for the explanation lookup.
        addDisposable(withdrawModel.fetchByBusinessCode(settlementType)
                .subscribe(response -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    // A non-success HTTP status or a missing body skips parsing; loading has
                    // already been cleared by showEmptyView, and no other view call follows.
                    if (response.isSuccessful() && response.body() != null) {
                        final String responseString = response.body().string();
                        final WithDrawExplainEntity entity = GsonUtils.fromJson2(responseString,
                                WithDrawExplainEntity.class);
                        if (entity.isSuc()) {
                            that.view.showWithdrawExplain(entity.getData());
                        } else {
                            // Failure messages from this call go to showError, not showMessage.
                            that.view.showError(entity.getMsg());
                        }
                    }
                }, throwable -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    final String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(errorMessage);
                }));
    }

    @Override
    public void withdraw(String settlementType, String updateAmount, String merchantCode) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        MinePresenter that = this;
        // The withdrawal is sent through updateHeadImage with the settlement type, amount and
        // merchant code, in that order.
        addDisposable(model.updateHeadImage(settlementType, updateAmount, merchantCode)
                .subscribe(response -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        final String responseString = response.body().string();
                        // The raw text is passed through convertData, and that result, not the raw
                        // text, is parsed into a CommonClearEntity with a CommonEntity body.
                        final String data = that.model.convertData(responseString);


                        CommonClearEntity clearEntity = CommonClearEntity.fromJson(data,
                                CommonEntity.class);

                        final String sign = clearEntity.getSign();

                        // A failed sign check and a non-0000 code both end in showAccountError, so
                        // this call has a single error path in the view.
                        if (that.model.isSign(sign)) {
                            if("0000".equals(((CommonEntity) clearEntity.getBody()).getCode())){
                                that.view.showWithdrawSuccess();
                            }else{
                                that.view.showAccountError(((CommonEntity) clearEntity.getBody()).getMsg());
                            }
                        } else {
                            that.view.showAccountError("验证失败!!");
                        }
                    }
                }, throwable -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    final String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(errorMessage);
                }));

    }

    @Override
    public void loadAccount() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        // No showLoading is called here, yet showEmptyView still runs in each callback.
        MinePresenter that = this;
        addDisposable(
                model.fetchMerchantBasic()
                .subscribe(response -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        // The body string is read once and parsed into AccountEntity; on success
                        // its data goes straight to showAccount.
                        final String stringBody = response.body().string();
                        final AccountEntity entity = GsonUtils.fromJson2(stringBody,
                                AccountEntity.class);
                        // On failure only codes 106 and 9999 produce a view call, and both call
                        // showPasswordSuccess; any other failing code leaves the view unchanged.
                        if (entity.isSuc()) {
                            that.view.showAccount(entity.getData());
                        } else {
                           if("106".equals(entity.getCode())){
                               that.view.showPasswordSuccess();
                           }else if("9999".equals(entity.getCode())){
                               that.view.showPasswordSuccess();
                           }
                        }
                    }
                }, throwable -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    final String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(errorMessage);
                }));
    }


    @Override
    public void checkPassword(String password) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }
        view.showLoading();

        MinePresenter that = this;

        // The password is the only argument to fetchMerchantByCode, and on success the returned
        // route code is handed to showCount.
        addDisposable(model.fetchMerchantByCode(password)
                .subscribe(response -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        final String stringBody= response.body().string();
                        final RouteCodeEntity codeEntity=GsonUtils.fromJson2(stringBody,RouteCodeEntity.class);
                        if(codeEntity.isSuc()){
                            that.view.showCount(codeEntity.getData().getRouteCode());
                        }else{
                            // A failing response sends its message to showAccountError, the same
                            // view method withdraw uses.
                            that.view.showAccountError(codeEntity.getMsg());
                        }
                    }
                }, throwable -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    final String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(errorMessage);
                }));
    }

    @Override
    public void loadBalance() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        // Like loadAccount, this starts without showLoading.
        MinePresenter that = this;
        addDisposable(model.fetchMerchantInfo()
                .subscribe(response -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        final String stringBody= response.body().string();
                        final CheckkSettleEntity settleEntity=GsonUtils.fromJson2(stringBody,CheckkSettleEntity.class);
                        if(settleEntity.isSuc()){
                            // showState receives the boolean checkResult taken from the data
                            // object.
                            that.view.showState(settleEntity.getData().isCheckResult());
                        }else{
                            that.view.showMessage(settleEntity.getMsg());
                        }
                    }
                }, throwable -> {
                    if(that.view==null){
                        return;
                    }
                    that.view.showEmptyView();
                    final String errorMessage=ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(errorMessage);
                }));
    }

    @Override
    public void loadRecords() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }
        view.showLoading();

        MinePresenter that = this;
        addDisposable(model.submitDeviceAgreement()
                .subscribe(response-> {
                    if (that.view == null) {
                        return;
                    }
                    // showEmptyView ends the loading started above before any branch runs.
                    that.view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        final String stringBody=response.body().string();
                        final OpenWithDrawEntity drawEntity=GsonUtils.fromJson2(stringBody, OpenWithDrawEntity.class);
                        // Success alone is not enough: the evaluation result must also equal 1 for
                        // showEmpty, and it is read only after isSuc passes. Otherwise, any data
                        // present supplies its fail reason to showWithdrawError. For example,
                        // success with evaluation 0 shows the fail reason, and only with no data
                        // does the top-level message go to showMessage.
                        if(drawEntity.isSuc()&&drawEntity.getData().getEvaluationResults()==1){
                            that.view.showEmpty();
                        }else if(drawEntity.getData()!=null){
                            that.view.showWithdrawError(drawEntity.getData().getFailReason());
                        }else{
                            that.view.showMessage(drawEntity.getMsg());
                        }
                    }
                },   throwable -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    final String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(errorMessage);
                }));
    }
}
