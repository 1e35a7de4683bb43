/*
 * Loads the repair reasons for a product id and passes them to the view. loadReasons checks
 * connectivity and that a view is attached, then shows loading and subscribes to
 * model.queryProductCategory. The body goes through model.convertData, is parsed as a
 * CommonClearEntity of RepairReasonEntity and is used only after model.isSign approves its sign.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.google.gson.Gson;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.RepairReasonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ProductCategoryModel;

import contract.RepairReasonContract;

public class RepairReasonPresenter extends BasePresenter<RepairReasonContract.View2> implements RepairReasonContract.Presenter {

    private ProductCategoryModel model = new ProductCategoryModel();
    private Gson gson = new Gson();

    @Override
    public void loadReasons(String proId) {

        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if(view == null){
            return;
        }

        view.showLoading();

        addDisposable(model
                .queryProductCategory(proId)
                .subscribe(response -> {
                    // A view that is detached before the response arrives is skipped in both
                    // callbacks.
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    if(response.isSuccessful()&& response.body()!=null){
                        String bodyStr = response.body().string();
                        CommonClearEntity<RepairReasonEntity> entity = CommonClearEntity.fromJson(model.convertData(bodyStr), RepairReasonEntity.class);
                        // If parsing yields null, the method stops with only the empty view shown,
                        // so getSign is never called on null.
                        if(entity == null){
                            return;
                        }
                        String sign = entity.getSign();
                        if(model.isSign(sign)){
                            // Only "0000" passes; other codes show resp_message, and a rejected
                            // sign shows a fixed message, both via showError.
                            if("0000".equals(entity.getBody().getResp_code())){
                                view.showReasons(entity.getBody().getData());
                            }else {
                                view.showError(entity.getBody().getResp_message());
                            }
                        }else {
                            view.showError("验证失败");
                        }
                    }
                }, throwable -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    String error = ErrorHandler.getInstance()
                            .getErrorMessage(throwable);
                    view.showMessage(error);
                }));
    }
}
