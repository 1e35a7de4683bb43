/*
 * Loads shop administrator data for a ShopAdminContract.View2 through a ShopNoModel and reports
 * each outcome back to that view. Both request methods run the same sequence. They stop with a
 * toast when there is no network, and stop silently when no view is attached. Otherwise they show
 * loading and subscribe to a model request. On a response they call showEmptyView, decode the body
 * with convertData and CommonClearEntity.fromJson, check the wrapper's sign with isSign, and
 * branch on whether the inner code equals "0000". A thrown error is turned into text by
 * ErrorHandler.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopNoModel;

import contract.ShopAdminContract;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class MineShopAdminPresenter extends BasePresenter<ShopAdminContract.View2> implements ShopAdminContract.Presenter {

    /**
     * One model instance serves the whole presenter: it issues both requests and also supplies
     * convertData and isSign, so replies are decoded and checked by the same object that made the
     * call.
     */
    private ShopNoModel adminService = new ShopNoModel();

    @Override
    public void loadShopAdmins(String shopNo) {
        // The network check runs before the view check, so the toast is shown even when no view is
        // attached.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        // The subscription is passed to BasePresenter's addDisposable. Nothing reaches the view
        // until a response or an error arrives.
        addDisposable(adminService.fetchShopDetail(shopNo)
                .subscribe(
                        (Response<ResponseBody> response) -> {
                            // This is checked again because the callback runs after the request
                            // completes, and by then the view may have been cleared.
                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            // A non-successful status or a null body falls through with only
                            // showEmptyView called, so the view gets no message in that case.
                            if (response.isSuccessful() && response.body() != null) {
                                String responseData = response.body().string();

                                CommonClearEntity<CommonEntity> commonEntity =
                                        CommonClearEntity.fromJson(adminService.convertData(responseData), CommonEntity.class);
                                // The body is read only when isSign accepts the sign in the
                                // wrapper. Otherwise a fixed failure text goes to showMessage14.
                                if (adminService.isSign(commonEntity.getSign())) {
                                    // This body type exposes getCode and getMsg, whereas
                                    // loadShopAdminCount reads getResp_code and getResp_message.
                                    // Only an exact "0000" reaches hideLoading6; any other code,
                                    // including null, shows the server message.
                                    if ("0000".equals(commonEntity.getBody().getCode())) {
                                        view.hideLoading6();
                                    } else {
                                        view.showMessage14(commonEntity.getBody().getMsg());
                                    }
                                } else {
                                    view.showMessage14("验证失败!!");
                                }
                            }
                        },
                        (Throwable e) -> {

                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            // Thrown errors go to showMessage, while server-side and sign failures
                            // above go to showMessage14.
                            String message = ErrorHandler.getInstance().getErrorMessage(e);

                            view.showMessage(message);
                        })
        );
    }

    /**
     * Takes no shop number: fetchMerchantShopList is called without arguments, and the reply is
     * parsed as MineShopAdminEntity rather than CommonEntity.
     */
    @Override
    public void loadShopAdminCount() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        addDisposable(adminService.fetchMerchantShopList()
                .subscribe(
                        (Response<ResponseBody> response) -> {
                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            if (response.isSuccessful() && response.body() != null) {
                                String responseData = response.body().string();

                                CommonClearEntity<MineShopAdminEntity> commonEntity =
                                        CommonClearEntity.fromJson(adminService.convertData(responseData), MineShopAdminEntity.class);
                                if (adminService.isSign(commonEntity.getSign())) {
                                    if ("0000".equals(commonEntity.getBody().getResp_code())) {
                                        // The list handed to the view is the dataList nested
                                        // inside the body's data object.
                                        view.showShopAdmins(commonEntity.getBody().getData().getDataList());
                                    } else {
                                        view.showMessage14(commonEntity.getBody().getResp_message());
                                    }
                                } else {
                                    view.showMessage14("验证失败");
                                }
                            }
                        },
                        (Throwable e) -> {

                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            String message = ErrorHandler.getInstance().getErrorMessage(e);

                            view.showMessage(message);
                        })
        );
    }
}
