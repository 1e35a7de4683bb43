package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.QrOrderTipActivity;

import java.util.HashMap;

/**
 * Presenter for QrOrderTipActivity. Its one request turns off push notifications for a store.
 */
public class QrOrderTipPresenter extends OooO_2<QrOrderTipActivity> {

    public void closeStoreJpush(String storeId) {
        OooO0o0().showLoading4();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("storeId", storeId);
        // The body is built with RequestDataHelper.toJson, not buildCommonData as in
        // HomeReportPresenter.
        RetrofitClient.getApiService()
                .post("wop/store/jpush/close", RequestDataHelper.toJson(objectHashMap))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        QrOrderTipPresenter.this.OooO0o0().finishRefreshing();
                        QrOrderTipPresenter.this.OooO0o0().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        QrOrderTipPresenter.this.OooO0o0().finishRefreshing();
                        try {
                            // The tip is closed only after a successful reply. On error it stays
                            // open, and an exception from closeTip is only printed, with no toast.
                            QrOrderTipPresenter.this.OooO0o0().closeTip();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
