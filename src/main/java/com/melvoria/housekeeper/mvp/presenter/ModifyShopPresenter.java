/*
 * Loads and saves shop details for a ModifyShopContract.View2 through a ShopManageApi. Both
 * methods share one sequence: a network check with a toast, an attached-view check, showLoading,
 * and then a subscription kept with addDisposable. In the reply, showEmptyView runs first. The
 * body is decoded with convertData and CommonClearEntity.fromJson and is inspected only when
 * isSign accepts its sign. Server-side and sign failures go to showError4, and thrown errors go
 * through ErrorHandler to showMessage.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.ModifyShopEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopManageApi;

import contract.ModifyShopContract;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class ModifyShopPresenter extends BasePresenter<ModifyShopContract.View2> implements ModifyShopContract.Presenter {

    /**
     * One instance both issues the requests and supplies convertData and isSign for decoding their
     * replies.
     */
    private ShopManageApi modifyShopService = new ShopManageApi();

    @Override
    public void loadShop(String holdId) {
        // Without a network the toast is shown and the method returns before any view call, even
        // if no view is attached.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        addDisposable(modifyShopService.deleteShop(holdId)
                .subscribe(
                        (Response<ResponseBody> response) -> {
                            // This is checked again because the reply arrives after the request,
                            // when the view may already be gone.
                            if (view == null) {
                                return;
                            }
                            view.showEmptyView();
                            // A non-successful status or a null body ends here with only
                            // showEmptyView called.
                            if (response.isSuccessful() && response.body() != null) {
                                String responseData = response.body().string();
                                CommonClearEntity<ModifyShopEntity> data =
                                        CommonClearEntity.fromJson(modifyShopService.convertData(responseData), ModifyShopEntity.class);
                                if (modifyShopService.isSign(data.getSign())) {
                                    // ModifyShopEntity reports status through resp_code and
                                    // resp_message. Only an exact "0000" counts as success; any
                                    // other value shows resp_message.
                                    if ("0000".equals(data.getBody().getResp_code())) {
                                        view.showShop(data.getBody().getData());
                                    } else {
                                        view.showError4(data.getBody().getResp_message());
                                    }
                                } else {
                                    view.showError4("验证失败");
                                }
                            }
                        },
                        (Throwable e) -> {
                            if (view == null) {
                                return;
                            }
                            view.showEmptyView();
                            // The throwable is mapped to display text by the ErrorHandler
                            // singleton.
                            String message = ErrorHandler.getInstance().getErrorMessage(e);
                            view.showMessage(message);
                        })
        );
    }

    @Override
    public void saveShop(String holdId, String shopId, String shopName, String shopTel, String shopAddress) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        addDisposable(modifyShopService.updateShop(holdId, shopId, shopName, shopTel, shopAddress)
                .subscribe(
                        (Response<ResponseBody> response) -> {
                            if (view == null) {
                                return;
                            }
                            view.showEmptyView();
                            if (response.isSuccessful() && response.body() != null) {
                                String responseData = response.body().string();
                                CommonClearEntity<CommonEntity> data =
                                        CommonClearEntity.fromJson(modifyShopService.convertData(responseData), CommonEntity.class);
                                // The body is read only after isSign accepts the sign; otherwise
                                // the fixed failure text goes to showError4.
                                if (modifyShopService.isSign(data.getSign())) {
                                    // The save reply uses CommonEntity, so status comes from
                                    // getCode and getMsg. A "0000" code leads to showSaveSuccess
                                    // with no data.
                                    if ("0000".equals(data.getBody().getCode())) {
                                        view.showSaveSuccess();
                                    } else {
                                        view.showError4(data.getBody().getMsg());
                                    }
                                } else {
                                    view.showError4("验证失败");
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
