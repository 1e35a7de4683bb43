/*
 * Sends a new withdrawal limit amount and reason through AmountLimitModel and maps the outcome
 * onto ContractSimple.View2. With no network, the call ends with a toast before loading starts.
 * Otherwise the subscription is registered with addDisposable from BasePresenter. Both callbacks
 * first call showEmptyView, then show success, a server message or an error message.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.AmountLimitModel;

import contract.ContractSimple;

/**
 * Submits a withdrawal limit change. Each callback checks this.view again because the view can detach
 * before the response arrives.
 */
public class WithdrawLimitApplyPresenter extends BasePresenter<ContractSimple.View2> implements ContractSimple.Presenter {

    /**
     * One model is created per presenter and reused by every submit.
     */
    private AmountLimitModel model = new AmountLimitModel();

    @Override
    public void submitRequest(String amount, String reason) {

        // This check runs before the view check, so the toast appears even when no view is
        // attached.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        final ContractSimple.View2 view = this.view;
        if (view == null) return;
        view.showLoading();
        addDisposable(model.setAmountLimit(amount, reason).subscribe(
                rsp-> {
                    if(this.view != null){
                        this.view.showEmptyView();
                        // An unsuccessful HTTP response or an empty body falls through with only
                        // showEmptyView, so no message reaches the view.
                        if (rsp.isSuccessful() && rsp.body() != null) {
                            // The body is read as text and parsed with GsonUtils.fromJson2 into a
                            // CommonEntity, whose isSuc decides the branch.
                            String Json = rsp.body().string();
                            CommonEntity entity = GsonUtils.fromJson2(Json, CommonEntity.class);
                            // A refusal from the server goes to showMessage21, while transport
                            // and parse errors go to showMessage below.
                            if(entity.isSuc()){
                                this.view.showSuccess();
                            }else{
                                this.view.showMessage21(entity.getMsg());
                            }
                        }
                    }
                },
                throwable->{
                    if(this.view == null){
                        return;
                    }
                    this.view.showEmptyView();
                    // ErrorHandler maps the throwable to the user-facing text passed to
                    // showMessage.
                    String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    this.view.showMessage(message);
                }
                )
        );
    }
}
