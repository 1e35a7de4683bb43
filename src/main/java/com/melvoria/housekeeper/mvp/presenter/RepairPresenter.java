/*
 * Drives the repair flow for a device: checking a serial number, loading repair types and
 * submitting a repair request through WxDeviceApi. Each method checks connectivity and that a view
 * is attached, shows loading and subscribes to one model call. Its result callback passes the body
 * through model.convertData, parses it as a CommonClearEntity and accepts it only when
 * model.isSign approves the sign. Only "0000" counts as success; other codes go to
 * showRepairMessage, as do a rejected sign or failed HTTP call in submitRepair and
 * loadRepairTypes, and thrown errors go to showMessage via ErrorHandler.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.RepairEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.WxDeviceApi;

import contract.RepairContract;

public class RepairPresenter extends BasePresenter<RepairContract.View2> implements RepairContract.Presenter {

    /**
     * One WxDeviceApi instance serves all three requests of this presenter.
     */
    private WxDeviceApi model = new WxDeviceApi();

    /**
     * loadRepairList queries the serial number and on success only calls showRepairTypes; no data
     * from the body is passed to the view.
     */
    @Override
    public void loadRepairList(String sn) {

        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if(view == null){
            return;
        }

        view.showLoading();

        addDisposable(model
                .querySnDetail(sn)
                .subscribe(response -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    if(response.isSuccessful()&& response.body()!=null){
                        String bodyStr = response.body().string();
                        CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(model.convertData(bodyStr), CommonEntity.class);
                        // Here a rejected sign or an unsuccessful response shows nothing beyond
                        // the empty view, unlike the other two methods.
                        if(model.isSign(entity.getSign())){
                            if("0000".equals(entity.getBody().getCode())){
                                view.showRepairTypes();
                            }else {
                                view.showRepairMessage(entity.getBody().getMsg());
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

    @Override
    public void submitRepair(String sn_number, String phone, String content, String serviceId) {

        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if(view == null){
            return;
        }

        view.showLoading();

        addDisposable(model
                .updateWxInfo(sn_number,phone,content,serviceId)
                .subscribe(response -> {
                    if (view == null){
                        return;
                    }
                    // showEmptyView is called first on every outcome, so it follows the
                    // showLoading above before any result or message is shown.
                    view.showEmptyView();
                    if(response.isSuccessful()&& response.body()!=null){
                        String bodyStr = response.body().string();
                        CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(model.convertData(bodyStr), CommonEntity.class);
                        if(model.isSign(entity.getSign())){
                            // For example, a code of "0000" calls showSubmitSuccess, while any
                            // other code shows the server's msg instead.
                            if("0000".equals(entity.getBody().getCode())){
                                view.showSubmitSuccess();
                            }else {
                                view.showRepairMessage(entity.getBody().getMsg());
                            }
                        }else {
                            view.showRepairMessage("验证失败");
                        }
                    }else {
                        view.showRepairMessage("连接失败");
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

    @Override
    public void loadRepairTypes() {

        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if(view == null){
            return;
        }

        view.showLoading();

        addDisposable(model
                .queryMerchantInfo()
                .subscribe(response -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    if(response.isSuccessful()&& response.body()!=null){
                        String bodyStr = response.body().string();
                        CommonClearEntity<RepairEntity> entity = CommonClearEntity.fromJson(model.convertData(bodyStr), RepairEntity.class);
                        if(model.isSign(entity.getSign())){
                            if("0000".equals(entity.getBody().getResp_code())){
                                // The body's data goes to showRepairList exactly as returned.
                                view.showRepairList(entity.getBody().getData());
                            }else {
                                view.showRepairMessage(entity.getBody().getResp_message());
                            }
                        }else {
                            view.showRepairMessage("验证失败");
                        }
                    }else {
                        view.showRepairMessage("连接失败");
                    }
                }, throwable -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    // The throwable is converted to display text by ErrorHandler and shown via
                    // showMessage, not showRepairMessage.
                    String error = ErrorHandler.getInstance()
                            .getErrorMessage(throwable);
                    view.showMessage(error);
                }));
    }
}
