package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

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

/**
 * Saves the opening time entries of the store whose id is kept under QR_STORE_ID.
 */
public class QrStoreTimeSetPresenter extends OooO_2<QrStoreTimeSetActivity> {

    /**
     * The whole list goes in one request as merchantExtVOList, alongside storeId and the login
     * merchantNo. Unlike the board area calls, this sends a single map through toJsonMap.
     */
    public void addOrModifyTime(List<TimeAddBea> timeAddBeas) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> param = new HashMap<>();
        param.put("storeId", storeId);
        param.put("merchantExtVOList", timeAddBeas);
        param.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("wop/store/addOrModpenTime", RequestDataHelper.toJsonMap(param))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        OooO0o0().onDataLoaded();
                        try {
                            // Loading is cleared first, so a throwing onSaveSuccess() still hides
                            // it and ends in a system error toast.
                            OooO0o0().onSaveSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShortRes(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(error);
                    }
                });
    }
}
