/*
 * Looks up and redeems scanned coupon codes through CouponCheckModel and shows the coupon details
 * on a CouponInfoContract.View2. loadCouponInfo fetches details with verifyData, and useCoupon
 * submits the code with verifyCouponCode. Both check the network and the view, show loading, and
 * subscribe through addDisposable. Replies are decoded with convertData and parsed as
 * CouponInfoEntity. They are accepted only when isSign passes and resp_code is "0000". Server and
 * sign failures go to showMessage6, while request errors go to showMessage.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CouponInfoEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.CouponCheckModel;

import contract.CouponInfoContract;

public class CouponScanPresenter extends BasePresenter<CouponInfoContract.View2> implements CouponInfoContract.Presenter {
    /**
     * Built once in the constructor; it makes both requests and converts and sign-checks their
     * replies.
     */
    private CouponCheckModel couponApi;

    public CouponScanPresenter() {
        couponApi = new CouponCheckModel();
    }

    /**
     * Fetches details for a scanned code. With no network only a toast is shown, and with no
     * attached view nothing is sent.
     */
    @Override
    public void loadCouponInfo(String code) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(couponApi.verifyData(code)
                .subscribe(response -> {
                    // Checked again because the view may have been detached before the reply
                    // arrived.
                    if (view != null) {
                        view.showEmptyView();
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonStr = response.body().string();
                            CommonClearEntity<CouponInfoEntity> entity = CommonClearEntity
                                    .fromJson(couponApi.convertData(jsonStr), CouponInfoEntity.class);

                            // The sign is checked first; a reply failing isSign shows a fixed
                            // message through showMessage6, and its body is not used.
                            if (couponApi.isSign(entity.getSign())) {
                                if ("0000".equals(entity.getBody().getResp_code())) {
                                    // The scanned code is written into the returned DataBean with
                                    // setData, so the view receives it along with the details;
                                    // useCoupon passes its data on without this step.
                                    CouponInfoEntity.DataBean data = entity.getBody().getData();
                                    data.setData(code);
                                    view.showCouponInfo(data);
                                } else {
                                    view.showMessage6(entity.getBody().getResp_message());
                                }
                            } else {
                                view.showMessage6("验证失败");
                            }
                        }
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    // ErrorHandler maps the throwable to the text shown, which goes through
                    // showMessage rather than showMessage6.
                    String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(message);
                }));
    }

    /**
     * Redeems the code via verifyCouponCode and, on success, shows the returned coupon data
     * through the same showCouponInfo callback that loadCouponInfo uses.
     */
    @Override
    public void useCoupon(String code) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }
        view.showLoading();
        addDisposable(couponApi.verifyCouponCode(code)
                .subscribe(response -> {
                    if (view != null) {
                        view.showEmptyView();
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonStr = response.body().string();
                            CommonClearEntity<CouponInfoEntity> entity = CommonClearEntity
                                    .fromJson(couponApi.convertData(jsonStr), CouponInfoEntity.class);

                            if (couponApi.isSign(entity.getSign())) {
                                if ("0000".equals(entity.getBody().getResp_code())) {
                                    view.showCouponInfo(entity.getBody().getData());
                                } else {
                                    view.showMessage6(entity.getBody().getResp_message());
                                }
                            } else {
                                view.showMessage6("验证失败");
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
