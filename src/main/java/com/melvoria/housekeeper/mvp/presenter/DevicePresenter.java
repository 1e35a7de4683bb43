/*
 * Loads terminal data for the view: a category list, one terminal's detail, a paged terminal list
 * and the merchant's terminal list. Every method takes the same path. It stops with a toast when
 * the network is down, shows the loading state, subscribes to a TerminalModel request and hands
 * the subscription to addDisposable. The reply text goes through convertData and is parsed into a
 * CommonClearEntity that wraps a typed body. It is then checked with isSign and routed to the view
 * by the body's result code. The page field is the only state kept between calls.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.ApplyPosEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.Device;
import com.melvoria.housekeeper.mvp.model.entities.DeviceDetailEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.TerminalModel;

import contract.DeviceContract;

public class DevicePresenter extends BasePresenter<DeviceContract.View2> implements DeviceContract.Presenter {
    /**
     * Shared by all four requests; besides issuing the calls, it supplies the convertData and
     * isSign steps used to decode and check every reply.
     */
    private TerminalModel deviceModel = new TerminalModel();
    /**
     * Page number sent by loadApplyPos. It advances only after a verified "0000" reply, so a
     * failed or unverified load asks for the same page again: two successful loads from 1 leave it
     * at 3. It is public, so callers can set it back to 1.
     */
    public int page=1;
    public int pageSize=10;

    @Override
    public void loadDeviceList(String way) {
        // The network check comes before the view check, so when offline only a toast appears and
        // the view state is left as it was.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null)return;
        view.showLoading();
        // The way argument goes to queryCategoryList unchanged.
        addDisposable(deviceModel.queryCategoryList(way)
                .subscribe(response -> {
                    // The reply arrives later than the request, so the view is checked again
                    // before any call into it.
                    if (view==null)return;
                    // showEmptyView runs before the reply is inspected. A response that fails
                    // isSuccessful or has no body stops here with no message.
                    view.showEmptyView();
                    if (response.isSuccessful()&&response.body()!=null){
                        // The body is read once as text and goes through convertData before JSON
                        // parsing.
                        String body = response.body().string();
                        // The class given here decides the body type, and the casts below must
                        // name the same class.
                        CommonClearEntity entity = CommonClearEntity.fromJson(deviceModel.convertData(body), CommonEntity.class);
                        // When isSign rejects the sign, a fixed verification-failed message is
                        // shown and the body is never read.
                        if (deviceModel.isSign(entity.getSign())) {
                            // Code "0000" is the success case. Calling equals on the literal sends
                            // a null code to the else branch instead of throwing.
                            if ("0000".equals(((CommonEntity) entity.getBody()).getCode())) {
                                view.hideLoading3();
                            } else {
                                view.showMessage7(((CommonEntity) entity.getBody()).getMsg());
                            }
                        } else {
                            view.showMessage7("校验失败");
                        }
                    }
                }, throwable -> {
                    if (view == null) return;
                    view.showEmptyView();
                    // Request failures end here, and so do exceptions thrown inside the success
                    // callback, such as a parsing error. ErrorHandler turns the throwable into the
                    // message text.
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));


    }

    @Override
    public void loadDeviceDetail(String id) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null)return;
        view.showLoading();
        // The reply to queryShopTerminals is decoded as DeviceDetailEntity, whose result fields
        // are resp_code and resp_message rather than code and msg.
        addDisposable(deviceModel.queryShopTerminals(id)
                .subscribe(response -> {
                    if (view==null)return;
                    view.showEmptyView();
                    if (response.isSuccessful()&&response.body()!=null){
                        String body = response.body().string();
                        CommonClearEntity entity = CommonClearEntity.fromJson(deviceModel.convertData(body), DeviceDetailEntity.class);
                        if (deviceModel.isSign(entity.getSign())) {
                            if ("0000".equals(((DeviceDetailEntity) entity.getBody()).getResp_code())) {
                                view.showDeviceDetail(((DeviceDetailEntity) entity.getBody()).getData());
                            } else {
                                view.showMessage7(((DeviceDetailEntity) entity.getBody()).getResp_message());
                            }
                        } else {
                            view.showMessage7("校验失败");
                        }
                    }
                }, throwable -> {
                    if (view == null) return;
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));


    }

    @Override
    public void loadApplyPos(){
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null)return;
        view.showLoading();
        // Both paging values are sent as strings: page 2 with size 10 become "2" and "10".
        addDisposable(deviceModel.queryPagedTerminals(page+"",pageSize+"")
                .subscribe(response -> {
                    if (view==null)return;
                    view.showEmptyView();
                    if (response.isSuccessful()&&response.body()!=null){
                        String body = response.body().string();
                        CommonClearEntity entity = CommonClearEntity.fromJson(deviceModel.convertData(body), Device.class);
                        if (deviceModel.isSign(entity.getSign())) {
                            if ("0000".equals(((Device) entity.getBody()).getResp_code())) {
                                view.showDevice(((Device) entity.getBody()).getData());
                                // 成功后页码加一，供下次加载
                                page++;
                            } else {
                                view.showMessage7(((Device) entity.getBody()).getResp_message());
                            }
                        } else {
                            view.showMessage7("校验失败");
                        }
                    }
                }, throwable -> {
                    if (view == null) return;
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));

    }

    @Override
    public void loadDeviceTypes() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null)return;
        view.showLoading();
        // queryMerchantTerminals takes no arguments; its reply is decoded as ApplyPosEntity, and
        // the data goes to showApplyPos.
        addDisposable(deviceModel.queryMerchantTerminals()
                .subscribe(response -> {
                    if (view==null)return;
                    view.showEmptyView();
                    if (response.isSuccessful()&&response.body()!=null){
                        String body = response.body().string();
                        CommonClearEntity entity = CommonClearEntity.fromJson(deviceModel.convertData(body), ApplyPosEntity.class);
                        if (deviceModel.isSign(entity.getSign())) {
                            if ("0000".equals(((ApplyPosEntity) entity.getBody()).getResp_code())) {
                                view.showApplyPos(((ApplyPosEntity) entity.getBody()).getData());
                            } else {
                                view.showMessage7(((ApplyPosEntity) entity.getBody()).getResp_message());
                            }
                        } else {
                            view.showMessage7("校验失败");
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
