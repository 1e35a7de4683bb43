/*
 * Drives the two device calls of PosDetailNewActivity: fetching a device's detail by serial number
 * and scope, and unbinding a device from a shop. Each call builds a flat string map, wraps it with
 * RequestDataHelper.buildCommonData and posts it through RetrofitClient. The request runs through
 * the XApi transformer and scheduler, bound to the view's lifecycle. Each call shows loading first
 * and hides it in both the success and the failure callback, and failures are passed to showError.
 * The two calls share no state.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.DeviceDetailEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.PosDetailNewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

public class PosDetailPresenter extends XPresent<PosDetailNewActivity> {

    /**
     * Sends the serial under "sn" and the shop under "shop_code". The reply body is never read, so
     * reaching onNext alone counts as a successful unbind.
     */
    public void unbindDeviceFromShop(String deviceSn,String shopCode){
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", deviceSn);
        params.put("shop_code", shopCode);
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("mer/device/deviceUnbindShop.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(
                        new ApiSubscriber<ResponseDatagram>() {
                            @Override
                            protected void onFail(NetError e) {
                                getV().hideLoading();
                                getV().showError(e);
                            }
                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                getV().hideLoading();
                                try{
                                    // showUnrelateSuccess is the only call in the try, so the
                                    // catch covers only exceptions thrown by the view while it
                                    // reacts.
                                    getV().showUnrelateSuccess();
                                }catch (Exception e){
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }

    /**
     * scope is sent under deviceScope next to the serial: for example, serial "A1" with scope "S"
     * posts sn A1 and deviceScope S, plus whatever buildCommonData adds.
     */
    public void loadDeviceDetail(String deviceSn,String scope){
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", deviceSn);
        params.put("deviceScope", scope);
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("mer/device/getDeviceDetail.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(
                        new ApiSubscriber<ResponseDatagram>() {
                            @Override
                            protected void onFail(NetError e) {
                                getV().hideLoading();
                                getV().showError(e);
                            }
                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                getV().hideLoading();
                                try{
                                    // The whole body is converted to DeviceDetailEntity and only
                                    // its data part is shown; a null body or entity throws inside
                                    // the try and becomes the toast below.
                                    DeviceDetailEntity detailEntity=GsonUtils.convert(responseDatagram.getBody(), DeviceDetailEntity.class);
                                    getV().showDeviceDetail(detailEntity.getData());
                                }catch (Exception e){
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }
}
