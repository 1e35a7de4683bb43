/*
 * Sends a coupon status change to the server through ShopInfoModel and reports the result to a
 * CouponStatusContract.View2. updateCouponStatus checks the network and the view, shows loading,
 * then subscribes through addDisposable. The reply is decoded by convertData, parsed as
 * CommonEntity, and accepted only if isSign passes. After that, code "0000" signals success and
 * any other code shows the server's msg.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopInfoModel;

import contract.CouponStatusContract;

public class CreateShopPresenter extends BasePresenter<CouponStatusContract.View2> implements CouponStatusContract.Presenter {
    /**
     * Created in the constructor; it builds the request and also converts and sign-checks the
     * reply.
     */
    private ShopInfoModel shopApi;

    public CreateShopPresenter() {
        shopApi = new ShopInfoModel();
    }

    /**
     * url, couponCode and status are passed unchanged to updateShopInfo. With no network only a
     * toast is shown.
     */
    @Override
    public void updateCouponStatus(String url, String couponCode, String status) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }

        view.showLoading();
        addDisposable(shopApi.updateShopInfo(url, couponCode, status)
                .subscribe(response -> {
                    if (view != null) {
                        view.showEmptyView();
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonStr = response.body().string();
                            CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(shopApi.convertData(jsonStr), CommonEntity.class);
                            // A reply failing isSign shows a fixed message through showMessage8,
                            // the same callback used for server-side failures below.
                            if (shopApi.isSign(entity.getSign())) {
                                if ("0000".equals(entity.getBody().getCode())) {
                                    view.showStatusUpdated();
                                } else {
                                    view.showMessage8(entity.getBody().getMsg());
                                }
                            } else {
                                view.showMessage8("校验失败");
                            }
                        }
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    // Request errors skip showMessage8 and go to showMessage, with text from
                    // ErrorHandler.
                    String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(message);
                }));
    }
}
