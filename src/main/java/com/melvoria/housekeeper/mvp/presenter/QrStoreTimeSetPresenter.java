/*
 * Saves a list of time entries for the store whose id is saved under "QR_STORE_ID" in one request,
 * and tells QrStoreTimeSetActivity when the save succeeds. The parameters go into a single map
 * serialized with RequestDataHelper.toJsonMap.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.TimeAddBea;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrStoreTimeSetActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import app.common.LoginSession;

public class QrStoreTimeSetPresenter extends XPresent<QrStoreTimeSetActivity> {

    public void addOrModifyTime(List<TimeAddBea> timeAddBeas) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> param = new HashMap<>();
        param.put("storeId", storeId);
        // The TimeAddBea list is placed in the map as it is, so every entry is sent in this one
        // request. merchantNo is taken from the current LoginSession.
        param.put("merchantExtVOList", timeAddBeas);
        param.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/store/addOrModpenTime", RequestDataHelper.toJsonMap(param))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    // onDataLoaded runs before onSaveSuccess, so loading is cleared even if the
                    // callback throws; such an exception is printed and shown as the system error
                    // toast.
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            getV().onSaveSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });
    }
}
