/*
 * Pages through voice push entries and sends updates for a single entry, using one PushApi.
 * loadVoiceList asks for the current page and advances page only after a successful result, so
 * repeated calls fetch consecutive pages. searchVoiceList sends keywordId, keyword and subhead to
 * updatePushStatus. On failure it returns the view to the list page for the given type.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.ShopVoiceListEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.PushApi;

import contract.VoiceListContract;

public class ShopVoicePresenter extends BasePresenter<VoiceListContract.View2> implements VoiceListContract.Presenter {
    PushApi shopVoiceApi = new PushApi();

    /**
     * Counts from 1 and is public, so it can be set from outside, for example back to 1 to reload
     * from the start. Only loadVoiceList advances it.
     */
    public int page = 1;
    /**
     * Sent with every list request; both paging values are sent as strings.
     */
    public int pageSize = 10;

    @Override
    public void loadVoiceList() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }
        view.showLoading();
        // With page 1 and pageSize 10 the request carries "1" and "10". After a success page
        // becomes 2 for the next call.
        addDisposable(shopVoiceApi.queryPushList(page + "", pageSize + "")
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        ShopVoiceListEntity shopVoiceListEntity = GsonUtils.fromJson2(response.body().string(), ShopVoiceListEntity.class);
                        if (shopVoiceListEntity.isSuc()) {
                            view.showVoice(shopVoiceListEntity.getData());
                            page++;
                        } else {
                            // A failed result shows a toast directly instead of going through the
                            // view. page stays the same, so the next call asks for that page
                            // again.
                            ToastHelper.showShort(shopVoiceListEntity.getMsg());
                        }
                    }
                }, e -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(errorMessage);
                }));
    }

    /**
     * type is never sent to the server; it is only passed back to showVoiceListPage when a failure
     * occurs.
     */
    @Override
    public void searchVoiceList(String keywordId, String keyword, int type, String subhead) {
        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(shopVoiceApi.updatePushStatus(keywordId, keyword, subhead)
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    CommonEntity entity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                    if (entity != null) {
                        // Only a failed result reaches the view: the message first, then
                        // showVoiceListPage(type). A success ends after showEmptyView.
                        if (!entity.isSuc()) {
                            view.showMessage(entity.getMsg());
                            view.showVoiceListPage(type);
                        }
                    }
                }, e -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(errorMessage);
                    // A thrown error also returns the view to the list page for type.
                    view.showVoiceListPage(type);
                }));
    }
}
