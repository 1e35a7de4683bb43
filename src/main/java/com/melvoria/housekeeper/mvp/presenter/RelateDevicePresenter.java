/*
 * Fetches the merchant's related devices and hands them to the view. loadDevices checks
 * connectivity and that a view is attached, then shows loading and subscribes to
 * model.queryMerchantDetail. The result callback passes the body through model.convertData, parses
 * it as a CommonClearEntity of RelateDeviceEntity and checks its sign with model.isSign before
 * reading the response code.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.google.gson.Gson;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.MerchantInfoApi;

import contract.RelateDeviceContract;

public class RelateDevicePresenter extends BasePresenter<RelateDeviceContract.View2> implements RelateDeviceContract.Presenter {

    private MerchantInfoApi model = new MerchantInfoApi();
    private Gson gson = new Gson();

    @Override
    public void loadDevices() {

        // Connectivity is checked before the view, so the toast appears even when no view is
        // attached.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if(view == null){
            return;
        }

        view.showLoading();

        addDisposable(model
                .queryMerchantDetail()
                .subscribe(response -> {
                    // The view can be gone by the time the response arrives, so both callbacks
                    // return before touching it.
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    // When the HTTP call is unsuccessful, the body is null or model.isSign rejects
                    // the sign, nothing is shown beyond the empty view.
                    if(response.isSuccessful()&& response.body()!=null){
                        String bodyStr = response.body().string();
                        CommonClearEntity<RelateDeviceEntity> entity = CommonClearEntity.fromJson(model.convertData(bodyStr), RelateDeviceEntity.class);
                        if(model.isSign(entity.getSign())){
                            // Only the code "0000" counts as success; any other code shows the
                            // server's resp_message through showError.
                            if("0000".equals(entity.getBody().getResp_code())){
                                view.showDevices(entity.getBody().getData());
                            }else {
                                view.showError(entity.getBody().getResp_message());
                            }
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
