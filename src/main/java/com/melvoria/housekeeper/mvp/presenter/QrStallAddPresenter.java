/*
 * Sends stall creation and stall-name requests and reports the result to the stall-add activity.
 * Both methods build a map, show loading, post it through RequestDataHelper.toJsonMap, and compose
 * the API transformer, scheduler and lifecycle binding before subscribing. Creation takes the
 * parent store id from preferences under QR_FIRST_STORE_ID and the merchant number from the login
 * session. The name request takes its store id from the caller.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrStallAddActivity;

import java.util.HashMap;

import app.common.LoginSession;

public class QrStallAddPresenter extends XPresent<QrStallAddActivity> {
    /**
     * 创建摊位
     */
    public void createStall(String stallName, int stallType, int shopId) {
        getV().showLoading();
        // The parent store id is read under QR_FIRST_STORE_ID, a different preference key from the
        // QR_STORE_ID that the spec screens use.
        int storeId = SPUtils.getInstance().getInt("QR_FIRST_STORE_ID");

        HashMap<String, Object> dataMap = new HashMap<>();
        // The stall name is sent as storeName and its type as wopStallRelated, while the caller's
        // shopId becomes merShopId.
        dataMap.put("storeName", stallName);
        dataMap.put("wopStallRelated", stallType);
        dataMap.put("storeId", storeId);
        dataMap.put("merShopId", shopId);
        // The merchant number comes from the current login session, so this method expects login
        // data to be present.
        dataMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        getV().showLoading();
        RetrofitClient.getApiService().post("wop/store/stall/create", RequestDataHelper.toJsonMap(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Loading is hidden first so the screen is released before the NetError is
                        // shown.
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().hideLoading();
                        // An exception from the view's success handler shows a system-error toast
                        // through ToastUtils rather than propagating.
                        try {
                            getV().onAddSucceeded();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 修改摊位名
     */
    public void openStall(int storeId, String newStallName) {
        getV().showLoading();
        HashMap<String, Object> dataMap = new HashMap<>();
        // Only the store id and the new storeName are sent. No merchant number or preference value
        // is used here.
        dataMap.put("storeId", storeId);
        dataMap.put("storeName", newStallName);

        getV().showLoading();

        RetrofitClient.getApiService().post("wop/store/open/stall", RequestDataHelper.toJsonMap(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().hideLoading();
                        // An exception from the view's update handler is only printed, so the user
                        // sees no message.
                        try {
                            getV().onUpdateSucceeded();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 解析错误 不需要提示
                        }
                    }
                });
    }

}
