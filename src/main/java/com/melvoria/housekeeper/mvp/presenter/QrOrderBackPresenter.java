package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrOrderBackActivity;
import com.melvoria.housekeeper.utils.ToastUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for sending back items of a single order.
 */
public class QrOrderBackPresenter extends OooO_2<QrOrderBackActivity> {

    /**
     * orderItems is a raw List placed under orderItemList, so its elements go out as whatever
     * toJsonMap produces for them. Unlike the QrOrderPresenter calls, no storeId is sent.
     */
    public void returnOrderItems(int orderId, List orderItems) {
        HashMap<String, Object> orderData = new HashMap<>();
        orderData.put("orderId", orderId);
        orderData.put("orderItemList", orderItems);
        OooO0o0().o000O();
        RetrofitClient.getApiService().request("wop/order/orderItemBack", RequestDataHelper.toJsonMap(orderData))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError e) {
                        OooO0o0().finishRefreshing();
                        OooO0o0().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        OooO0o0().finishRefreshing();
                        try {
                            // On success the screen finishes with a result instead of showing a
                            // toast.
                            OooO0o0().finishWithResult();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils2.showShortRes(R.string.str_err_system);
                        }

                    }
                });
    }

}
