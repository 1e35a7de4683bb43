/*
 * Sends two shop admin requests through ShopAdminModel. queryPage adds an admin from a list of org
 * codes and five query values, and changePage updates a refund permission from two integers. Both
 * go through the same steps: an offline toast, a view check, showLoading, a subscription via
 * addDisposable, then in each callback a view recheck and showEmptyView. The response text passes
 * through convertData into a CommonClearEntity with a CommonEntity body, whose sign must satisfy
 * isSign before its code is read. Code 0000 counts as success, any other code shows the body's
 * message, and a failed sign shows a fixed error.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.List;

import app.error.ErrorHandler;

import app.merchant.model.ShopAdminModel;

import contract.PageContract;

public class MineShopAddAdminPresenter extends BasePresenter<PageContract.View2> implements PageContract.Presenter {
    /**
     * One model per presenter serves both requests and also provides convertData and isSign for
     * reading their responses.
     */
    private ShopAdminModel model = new ShopAdminModel();
    @Override
    public void queryPage(List<Integer> orgCodes, int query1, String query2, String query3, String query4, int query5) {

        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        MineShopAddAdminPresenter that = this;

        // The six parameters are passed to addShopAdmin unchanged and in the order received.
        addDisposable(model.addShopAdmin(orgCodes,query1,query2,query3,query4,query5)
                .subscribe(response -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    // A non-success status or an empty body ends the callback after showEmptyView,
                    // with no other view call.
                    if (response.isSuccessful() && response.body() != null) {
                        final String responseString = response.body().string();
                        final String data = that.model.convertData(responseString);

                        CommonClearEntity clearEntity = CommonClearEntity.fromJson(data,
                                CommonEntity.class);

                        final String sign = clearEntity.getSign();

                        // The sign is checked before the body's code, so a failed check never
                        // reaches showEmpty, even when the code is 0000.
                        if (that.model.isSign(sign)) {
                            // Comparing from the constant side means a null code counts as failure
                            // and reaches showError.
                            if("0000".equals(((CommonEntity) clearEntity.getBody()).getCode())){
                                that.view.showEmpty();
                            }else{
                                that.view.showError(((CommonEntity) clearEntity.getBody()).getMsg());
                            }
                        } else {
                            that.view.showError("校验失败");
                        }
                    }
                },throwable -> {
                    // Request errors are mapped through ErrorHandler and shown with showMessage,
                    // not showError, so transport failures and server rejections reach different
                    // view methods.
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    final String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(errorMessage);
                        })
        );
    }

    @Override
    public void changePage(int query1, int query2) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        MineShopAddAdminPresenter that = this;

        // The two integers are passed to updateRefundPermission unchanged and in order.
        addDisposable(model.updateRefundPermission(query1,query2)
                .subscribe(response -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        final String responseString = response.body().string();
                        final String data = that.model.convertData(responseString);

                        CommonClearEntity clearEntity = CommonClearEntity.fromJson(data,
                                CommonEntity.class);

                        final String sign = clearEntity.getSign();

                        if (that.model.isSign(sign)) {
                            // Same success rule as queryPage, but success calls showLoading2.
                            if("0000".equals(((CommonEntity) clearEntity.getBody()).getCode())){
                                that.view.showLoading2();
                            }else{
                                that.view.showError(((CommonEntity) clearEntity.getBody()).getMsg());
                            }
                        } else {
                            // When the sign check fails, the same fixed text is shown as in
                            // queryPage.
                            that.view.showError("校验失败");
                        }
                    }
                },throwable -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    final String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(errorMessage);
                        })
        );

    }
}
