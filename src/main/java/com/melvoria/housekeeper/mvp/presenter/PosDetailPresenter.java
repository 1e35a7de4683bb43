package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.DeviceDetailEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.PosDetailNewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

/**
 * Device actions for PosDetailNewActivity: unbinding a device from a shop and loading its detail.
 */
public class PosDetailPresenter extends OooO_2<PosDetailNewActivity> {

    public void unbindDeviceFromShop(String deviceSn,String shopCode){
        OooO0o0().showLoading();
        HashMap<String, String> params = new HashMap<>();
        // This endpoint takes the snake-case keys "sn" and "shop_code".
        params.put("sn", deviceSn);
        params.put("shop_code", shopCode);
        OooO0o0().showLoading();
        RetrofitClient.getApiService()
                .post("mer/device/deviceUnbindShop.do", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindLifecycle())
                .subscribe(
                        new OooO00o_2<ResponseDatagram>() {
                            @Override
                            protected void OooO00o(NetError e) {
                                OooO0o0().hideLoading();
                                OooO0o0().onError(e);
                            }
                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                OooO0o0().hideLoading();
                                // The response body is not read. Any successful response counts as
                                // a completed unbind, and only a throw from showUnrelateSuccess
                                // reaches the toast.
                                try{
                                    OooO0o0().showUnrelateSuccess();
                                }catch (Exception e){
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }

    public void loadDeviceDetail(String deviceSn,String scope){
        OooO0o0().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", deviceSn);
        // The scope argument is sent as "deviceScope" alongside the serial number.
        params.put("deviceScope", scope);
        OooO0o0().showLoading();
        RetrofitClient.getApiService()
                .post("mer/device/getDeviceDetail.do", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindLifecycle())
                .subscribe(
                        new OooO00o_2<ResponseDatagram>() {
                            @Override
                            protected void OooO00o(NetError e) {
                                OooO0o0().hideLoading();
                                OooO0o0().onError(e);
                            }
                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                OooO0o0().hideLoading();
                                try{
                                    // The whole body is parsed as DeviceDetailEntity, and only its
                                    // data goes to the view. A null body or entity ends in the
                                    // system-error toast.
                                    DeviceDetailEntity detailEntity=GsonUtils.convert(responseDatagram.getBody(), DeviceDetailEntity.class);
                                    OooO0o0().showDeviceDetail(detailEntity.getData());
                                }catch (Exception e){
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }
}
