/*
 * Fetches one shop's details by shopCode through ShopCodeModel and shows them only when the
 * reply's sign verifies and resp_code is "0000". The raw body passes through convertData into a
 * CommonClearEntity whose body is a ShopDetailEntity. Server failures and sign failures are shown
 * with showMessage19, and thrown errors with showMessage.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.ShopDetailEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopCodeModel;

import contract.ShopDetailContract;

public class ShopDetailPresenter extends BasePresenter<ShopDetailContract.View2> implements ShopDetailContract.Presenter {
    private ShopCodeModel shopDetailApi = new ShopCodeModel();

    @Override
    public void loadShopDetail(String shopCode) {
        // With no network only a toast is shown, with no loading state and no view call.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(shopDetailApi.queryShop(shopCode)
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        String json = response.body().string();
                        // The parsed wrapper carries both the sign checked below and the typed
                        // ShopDetailEntity body that each branch casts.
                        CommonClearEntity commonClearEntity = CommonClearEntity.fromJson(shopDetailApi.convertData(json), ShopDetailEntity.class);
                        // the body is only trusted once its signature checks out
                        String sign = commonClearEntity.getSign();
                        boolean signRet = shopDetailApi.isSign(sign);
                        if (signRet) {
                            // The comparison on the literal is null-safe, so a missing resp_code
                            // falls to the else branch and shows resp_message.
                            if ("0000".equals(((ShopDetailEntity) commonClearEntity.getBody()).getResp_code())) {
                                view.showShopDetail(((ShopDetailEntity) commonClearEntity.getBody()).getData());
                            } else {
                                view.showMessage19(((ShopDetailEntity) commonClearEntity.getBody()).getResp_message());
                            }
                        } else {
                            // When the sign is rejected, a fixed message meaning verification
                            // failed is shown and the body is never displayed.
                            view.showMessage19("验证失败");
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
}
