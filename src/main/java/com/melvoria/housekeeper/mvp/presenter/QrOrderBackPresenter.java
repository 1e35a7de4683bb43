/*
 * Sends items of one order back to the server and, on success, lets the screen finish with a
 * result. returnOrderItems puts the order id and item list into a map, converts it with toJsonMap,
 * shows loading and posts it under the screen's lifecycle. A failure ends refreshing and shows the
 * error, while an exception thrown by finishWithResult is caught and turned into a system-error
 * toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrOrderBackActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

public class QrOrderBackPresenter extends XPresent<QrOrderBackActivity> {

    /**
     * orderItems is a raw List placed into the map unchanged under "orderItemList"; nothing here
     * checks it for null or emptiness.
     */
    public void returnOrderItems(int orderId, List orderItems) {
        HashMap<String, Object> orderData = new HashMap<>();
        orderData.put("orderId", orderId);
        orderData.put("orderItemList", orderItems);
        getV().showLoading4();
        RetrofitClient.getApiService().post("wop/order/orderItemBack", RequestDataHelper.toJsonMap(orderData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().finishRefreshing();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().finishRefreshing();
                        try {
                            getV().finishWithResult();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }

                    }
                });
    }

}
