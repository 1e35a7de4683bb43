/*
 * Sends a coupon code and store id to the server through CouponCheckModel and reports the result
 * to a CouponActionContract.View2. Both public methods check the network, then the view, then show
 * loading and start an asynchronous request whose subscription is handed to addDisposable. Each
 * reply is read as a string, passed through convertData, and parsed as a CommonClearEntity of
 * CommonEntity. It is accepted only if its sign passes isSign, and then the body's code picks
 * success or the server's message. The two methods differ only in which model call builds the
 * request.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.CouponCheckModel;

import contract.CouponActionContract;

public class CouponInfoPresenter extends BasePresenter<CouponActionContract.View2> implements CouponActionContract.Presenter {
    /**
     * Created once in the constructor and shared by both requests; it builds the calls and also
     * converts and sign-checks their replies.
     */
    private CouponCheckModel couponApi;

    public CouponInfoPresenter() {
        couponApi = new CouponCheckModel();
    }

    /**
     * Posts the code with submitCouponCheck. With no network only a toast is shown and the view is
     * never touched, and with no attached view nothing is sent.
     */
    @Override
    public void submitCoupon(String code, String storeId) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }
        // Loading is cleared by showEmptyView first thing in either consumer, as long as a view is
        // still attached when the reply or error arrives.
        view.showLoading();
        addDisposable(couponApi.submitCouponCheck(code, storeId)
                .subscribe(response -> {
                    // The view is read again here because it may have been detached while the
                    // request was in flight.
                    if (view != null) {
                        view.showEmptyView();
                        // A failed HTTP status or an empty body skips all of the handling below,
                        // so only the loading state is cleared.
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonStr = response.body().string();
                            CommonClearEntity<CommonEntity> entity = CommonClearEntity
                                    .fromJson(couponApi.convertData(jsonStr), CommonEntity.class);

                            // The sign is checked before the body's code is trusted; a reply
                            // failing isSign shows a fixed message instead of the server's text.
                            if (couponApi.isSign(entity.getSign())) {
                                // Only the code "0000" counts as success; any other code shows the
                                // server-supplied msg through showMessage4.
                                if ("0000".equals(entity.getBody().getCode())) {
                                    view.showCouponSuccess();
                                } else {
                                    view.showMessage4(entity.getBody().getMsg());
                                }
                            } else {
                                view.showMessage("验证失败");
                            }
                        }
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    // ErrorHandler turns the throwable into the text shown to the user.
                    String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(message);
                }));
    }

    /**
     * Follows the same flow as submitCoupon, but the request is built by submitDataCheck, and both
     * outcomes reach the same view callbacks.
     */
    @Override
    public void checkCoupon(String code, String storeId) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(couponApi.submitDataCheck(code, storeId)
                .subscribe(response -> {
                    if (view != null) {
                        view.showEmptyView();
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonStr = response.body().string();
                            CommonClearEntity<CommonEntity> entity = CommonClearEntity
                                    .fromJson(couponApi.convertData(jsonStr), CommonEntity.class);

                            if (couponApi.isSign(entity.getSign())) {
                                if ("0000".equals(entity.getBody().getCode())) {
                                    view.showCouponSuccess();
                                } else {
                                    view.showMessage4(entity.getBody().getMsg());
                                }
                            } else {
                                view.showMessage("验证失败");
                            }
                        }
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(message);
                }));
    }
}
