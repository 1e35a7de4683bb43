/*
 * Asks the server to close something for a store and then closes the tip in QrOrderTipActivity.
 * closeStoreJpush shows the loading state, posts the store id as JSON, and calls finishRefreshing
 * on failure or success. The view's closeTip runs only after success.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.QrOrderTipActivity;

import java.util.HashMap;

public class QrOrderTipPresenter extends XPresent<QrOrderTipActivity> {

    public void closeStoreJpush(String storeId) {
        getV().showLoading4();
        // The body goes through RequestDataHelper.toJson rather than buildCommonData.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("storeId", storeId);
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        RetrofitClient.getApiService()
                .post("wop/store/jpush/close", RequestDataHelper.toJson(objectHashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        QrOrderTipPresenter.this.getV().finishRefreshing();
                        QrOrderTipPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        QrOrderTipPresenter.this.getV().finishRefreshing();
                        // An exception thrown by closeTip is only printed; no toast is shown,
                        // unlike the report presenter.
                        try {
                            QrOrderTipPresenter.this.getV().closeTip();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
