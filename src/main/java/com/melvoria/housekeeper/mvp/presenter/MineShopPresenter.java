/*
 * Drives a MineShopContract.View2 with shop data fetched through a ShopModel2. The two methods
 * share one request-and-reply sequence. First comes a network check with a toast, then an
 * attached-view check, then showLoading and a subscription kept via addDisposable. In the reply,
 * showEmptyView is always called first. The body text is passed through convertData, parsed into a
 * CommonClearEntity, and accepted only if isSign approves its sign; the inner code "0000" selects
 * the success call. Request errors are mapped by ErrorHandler and shown with showMessage, while
 * server and sign failures use showError.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopModel2;

import contract.MineShopContract;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class MineShopPresenter extends BasePresenter<MineShopContract.View2> implements MineShopContract.Presenter {

    /**
     * This single model both sends the requests and decodes and verifies their replies via
     * convertData and isSign.
     */
    private ShopModel2 shopService = new ShopModel2();


    @Override
    public void loadShops(String shopNo) {
        // Without a network the method returns before touching the view, and the toast appears
        // whether or not a view is attached.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        addDisposable(shopService.fetchShopInfo(shopNo)
                .subscribe(
                        (Response<ResponseBody> response) -> {
                            // The view may have been cleared while the request was in flight, so
                            // it is checked again before use.
                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            // If the status is not successful or the body is null, nothing beyond
                            // showEmptyView happens.
                            if (response.isSuccessful() && response.body() != null) {
                                String responseData = response.body().string();
                                CommonClearEntity<CommonEntity> data =
                                        CommonClearEntity.fromJson(shopService.convertData(responseData), CommonEntity.class);
                                // The sign is checked before the body is looked at; a rejected
                                // sign shows a fixed failure text through showError.
                                if (shopService.isSign(data.getSign())) {
                                    if ("0000".equals(data.getBody().getCode())) {
                                        view.showEmpty();
                                    } else {
                                        view.showError(data.getBody().getMsg());
                                    }
                                } else {
                                    view.showError("验证失败!!");
                                }
                            }
                        },
                        (Throwable e) -> {

                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            // Error text is built by the shared ErrorHandler singleton rather than
                            // taken from the throwable directly.
                            String message = ErrorHandler.getInstance().getErrorMessage(e);

                            view.showMessage(message);
                        })
        );
    }

    /**
     * Reloads the merchant's shop list with fetchMerchantShops, which takes no arguments, unlike
     * loadShops.
     */
    @Override
    public void refresh() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        addDisposable(shopService.fetchMerchantShops()
                .subscribe(
                        (Response<ResponseBody> response) -> {
                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            if (response.isSuccessful() && response.body() != null) {
                                String responseData = response.body().string();
                                CommonClearEntity<MineShopEntity> data =
                                        CommonClearEntity.fromJson(shopService.convertData(responseData), MineShopEntity.class);
                                if (shopService.isSign(data.getSign())) {
                                    // MineShopEntity carries its status in resp_code and
                                    // resp_message, not code and msg. Only the exact string "0000"
                                    // passes the body's data to showShops.
                                    if ("0000".equals(data.getBody().getResp_code())) {
                                        view.showShops(data.getBody().getData());
                                    } else {
                                        view.showError(data.getBody().getResp_message());
                                    }
                                } else {
                                    view.showError("验证失败");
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
