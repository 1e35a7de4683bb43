/*
 * Loads the detail of one withdrawal limit request, keyed by the string argument, and pushes it to
 * WithdrawLimitDetailContract.View2. With no network, it shows a toast and returns early.
 * Otherwise it calls showLoading on the captured view and adds the subscription with
 * addDisposable. The callbacks call showEmptyView before showing the data, a server message
 * through showMessage22, or an ErrorHandler message.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.WithdrawLimitDetailBean;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.AmountLimitModel;

import contract.WithdrawLimitDetailContract;

public class WithdrawLimitDetailPresenter extends BasePresenter<WithdrawLimitDetailContract.View2> implements WithdrawLimitDetailContract.Presenter {

    /**
     * Created with the presenter and reused for each query.
     */
    private AmountLimitModel model = new AmountLimitModel();

    @Override
    public void loadWithdrawLimitDetail(String s) {

        // When the network check fails, no request is made and loading is not shown.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        // The captured view is used only to start loading. The callbacks read this.view again, so a
        // detached view gets nothing.
        final WithdrawLimitDetailContract.View2 view = this.view;
        if (view == null) return;
        view.showLoading();
        addDisposable(model.queryRequestStatus(s).subscribe(
                rsp-> {
                    if(this.view != null){
                        this.view.showEmptyView();
                        // If the HTTP call was unsuccessful or returned no body, only
                        // showEmptyView runs and neither data nor a message reaches the view.
                        if (rsp.isSuccessful() && rsp.body() != null) {
                            String Json = rsp.body().string();
                            // The raw body text is parsed into WithdrawLimitDetailBean, and
                            // getData is passed on only when isSuc is true.
                            WithdrawLimitDetailBean entity = GsonUtils.fromJson2(Json, WithdrawLimitDetailBean.class);
                            // A refusal from the server goes to showMessage22, while thrown
                            // errors go to showMessage below.
                            if(entity.isSuc()){
                                this.view.showWithdrawLimitDetail(entity.getData());
                            }else{
                                this.view.showMessage22(entity.getMsg());
                            }
                        }
                    }
                },
                throwable->{
                    if(this.view == null){
                        return;
                    }
                    this.view.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    this.view.showMessage(message);
                }
                )
        );
    }
}
