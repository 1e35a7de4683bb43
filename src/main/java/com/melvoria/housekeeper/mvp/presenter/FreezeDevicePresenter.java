/*
 * Sends freeze and unfreeze requests for a terminal identified by id, with SerialNoModel handling
 * both. Each reply goes through convertData and is parsed into a CommonClearEntity, and it is
 * skipped when parsing yields null. Once isSign accepts it, the result-code test follows.
 * freezeDevice reads a FreezeDeviceEntity and shows its data on code "0000", while unfreezeDevice
 * reads a CommonEntity and hands its msg to the view in either branch. Network, null-view and
 * error handling match the other presenters.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.FreezeDeviceEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.SerialNoModel;

import contract.FreezeDeviceContract;

public class FreezeDevicePresenter extends BasePresenter<FreezeDeviceContract.View2> implements FreezeDeviceContract.Presenter {


    /**
     * Issues both requests and supplies the convertData and isSign steps.
     */
    private SerialNoModel freezeDeviceModel = new SerialNoModel();
    @Override
    public void freezeDevice(String id) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null)return;
        view.showLoading();
        // The id goes to fetchBySerialNo; the unfreeze path uses fetchBySerialNoAlt with the same
        // id.
        addDisposable(freezeDeviceModel.fetchBySerialNo(id)
                .subscribe(response -> {
                    if (view==null)return;
                    view.showEmptyView();
                    if (response.isSuccessful()&&response.body()!=null){
                        String body = response.body().string();
                        CommonClearEntity entity = CommonClearEntity.fromJson(freezeDeviceModel.convertData(body), FreezeDeviceEntity.class);
                        // Only this presenter checks the parsed entity for null. A null result
                        // ends the callback after showEmptyView with no message.
                        if (entity!=null){
                            if (freezeDeviceModel.isSign(entity.getSign())) {
                                if ("0000".equals(((FreezeDeviceEntity) entity.getBody()).getResp_code())) {
                                    // Only the data part of the body reaches showDevice.
                                    view.showDevice(((FreezeDeviceEntity) entity.getBody()).getData());
                                } else {
                                    view.showSuccess(((FreezeDeviceEntity) entity.getBody()).getResp_message());
                                }
                            } else {
                                view.showSuccess("验证失败");
                            }
                        }

                    }
                }, throwable -> {
                    if (view == null) return;
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    // Request failures end here, and so do exceptions thrown in the success
                    // callback, with ErrorHandler's message shown.
                    view.showMessage(errorMessage);
                }));

    }


    @Override
    public void unfreezeDevice(String id) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null)return;
        view.showLoading();
        addDisposable(freezeDeviceModel.fetchBySerialNoAlt(id)
                .subscribe(response -> {
                    if (view==null)return;
                    view.showEmptyView();
                    if (response.isSuccessful()&&response.body()!=null){
                        String body = response.body().string();
                        // The unfreeze reply is read as CommonEntity, so its result fields are
                        // code and msg, unlike the resp_code and resp_message of the freeze reply.
                        CommonClearEntity entity = CommonClearEntity.fromJson(freezeDeviceModel.convertData(body), CommonEntity.class);
                        // As in freezeDevice, a null parse result ends here silently.
                        if (entity!=null){
                            if (freezeDeviceModel.isSign(entity.getSign())) {
                                if ("0000".equals(((CommonEntity) entity.getBody()).getCode())) {
                                    view.showError(((CommonEntity) entity.getBody()).getMsg());
                                } else {
                                    view.showSuccess(((CommonEntity) entity.getBody()).getMsg());
                                }
                            } else {
                                view.showSuccess("验证失败");
                            }
                        }
                    }
                }, throwable -> {
                    if (view == null) return;
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));


    }
}
