/*
 * Saves a cashier setting for one device, made of a serial number, an amount and a title, for
 * CodeSetActivity. saveDeviceCashier posts the values to mer/deviceCashier/set.do and tells the
 * activity the save succeeded when a response arrives. Unlike most of the other presenters, it
 * builds the request body with buildCommonDataNew from a map with Object values.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.CodeSetActivity;

import java.util.HashMap;

public class CodeSetPresenter extends XPresent<CodeSetActivity> {

    public void saveDeviceCashier(String sn, String amount, String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);//设备序列号
        // TextUtils.isEmpty is true for both null and a zero-length string, so an amount of "" or
        // null is sent as "0". An amount of "12.50" is sent unchanged.
        params.put("amount", TextUtils.isEmpty(amount) ? "0" : amount);//金额
        params.put("title", title);
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/deviceCashier/set.do", RequestDataHelper.buildCommonDataNew(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // Any response that reaches onNext leads to showSetSuccess; the response
                        // body is not read. An exception thrown by the view is caught and shown as
                        // the system-error toast.
                        getV().hideLoading();
                        try {
                            getV().showSetSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
