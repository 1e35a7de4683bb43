/*
 * Requests QR card code data for a device serial number and passes the returned URL to the view,
 * which generates the QR code from it. The response data is serialized again with toJson2 and
 * parsed into a map, so the "QRcodeUrl" entry can be read whatever concrete type the datagram
 * holds. Failures from the request go to showError. Failures while reading the payload become a
 * system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.google.gson.JsonObject;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.QrCodeActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class QrCodePresenter extends XPresent<QrCodeActivity> {

    /**
     * 获取二维码
     * @param sn
     * @param pathLogoFile
     */
    public void loadQrCode(String sn ,File pathLogoFile){
        getV().showLoading4();
        final HashMap<String, String> paramMap = new HashMap<>();
        // The serial number is the only field; buildCommonData wraps it into the request body.
        paramMap.put("sn", sn);
        String uri = "mer/device/getQRCardCode.do";
        getV().showLoading4();
        String jsonObject = RequestDataHelper.buildCommonData(paramMap);
        RetrofitClient.getApiService().post(uri, jsonObject)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>(){
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext (ResponseDatagram listResponseDatagram) {
                        getV().hideLoading();
                        try {
                          // Round-tripping through JSON turns the untyped data object into a plain
                          // map of key to value.
                          String json = GsonUtils.toJson2(listResponseDatagram.getBody().getData());
                          Map<String ,Object> data = GsonUtils.parseMap(json);
                            // The cast expects a string; any other value type throws
                            // ClassCastException, which the catch turns into the system-error
                            // toast.
                            String qrcodeid = (String) data.get("QRcodeUrl");
                            // A missing or empty URL ends silently: loading is already hidden and
                            // generateQrCode is not called.
                            if(!TextUtils.isEmpty(qrcodeid)) {
                                getV().generateQrCode(qrcodeid);
                            }
                        }catch (Exception e){
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
