/*
 * Loads the feedback list and submits new feedback through ConfigModel. Both requests share the
 * same network check, loading state and error handling. Replies are parsed straight from JSON with
 * GsonUtils: FeedBackEntity for the list and CommonEntity for a submission. isSuc then picks
 * between the success call and showError. Neither request decodes the reply or checks a signature.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.FeedBackEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ConfigModel;

import contract.FeedbackContract;

public class FeedBackPresenter extends BasePresenter<FeedbackContract.View2> implements FeedbackContract.Presenter {

    /**
     * One model serves both the list query, queryConfig, and the submission, saveConfig.
     */
    private ConfigModel feedBackModel = new ConfigModel();

    /** 加载反馈列表 */
    @Override
    public void loadFeedbacks() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) return;
        view.showLoading();
        // queryConfig takes no arguments and no paging state is kept, so repeated calls send the
        // same request.
        addDisposable(feedBackModel.queryConfig()
                .subscribe(response -> {
                    if (view == null) return;
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        FeedBackEntity entity = GsonUtils.fromJson2(response.body().string(), FeedBackEntity.class);
                        if (entity.isSuc()) {
                            view.showFeedbacks(entity.getData());
                        } else {
                            // A failed reply shows the server's msg rather than a fixed text, here
                            // and in submitFeedback.
                            view.showError(entity.getMsg());
                        }
                    }
                }, throwable -> {
                    if (view == null) return;
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));
    }

    /** 提交反馈 */
    @Override
    public void submitFeedback(String orderId, String way, String content) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) return;
        view.showLoading();
        // The three values are passed in the order orderId, way, content.
        addDisposable(feedBackModel.saveConfig(orderId, way, content)
                .subscribe(response -> {
                    if (view == null) return;
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        CommonEntity entity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                        if (entity.isSuc()) {
                            // On success the view is also given the server's msg.
                            view.showSubmitSuccess(entity.getMsg());
                        } else {
                            view.showError(entity.getMsg());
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
