/*
 * Requests the logged-in merchant's list of day-pay entries and hands the parsed list to
 * ArDayDayPayActivity. loadDayPayList builds a one-field request from LoginSession and posts it.
 * Whether the request fails or succeeds, it first calls onDataLoaded on the view, then shows
 * either the error or the list.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.ArDayPayBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ArDayDayPayActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.LoginSession;

public class ArDayPayPresenter extends XPresent<ArDayDayPayActivity> {
    public void loadDayPayList() {
        getV().showLoading();
        Map<String, String> data = new HashMap<>();
        // LoginSession.getLoginData() must return data here, otherwise getMerchantNo throws before
        // any request is sent.
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        getV().showLoading();
        RetrofitClient.getApiService().post("activity/getYanjiangList.do", RequestDataHelper.buildCommonData(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError err) {
                        getV().onDataLoaded();
                        getV().showError(err);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // onDataLoaded runs before parsing so the loading state ends even when the
                        // conversion below throws.
                        getV().onDataLoaded();
                        try {
                            // The body data is serialized back to JSON and parsed again as a list
                            // of ArDayPayBean; a failure in either step shows the generic
                            // system-error toast instead of the list.
                            String json = GsonUtils.toJson2(responseDatagram.getBody().getData());
                            List<ArDayPayBean> payList = GsonUtils.parseArrayList(json, ArDayPayBean.class);
                            getV().showPayList(payList);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
