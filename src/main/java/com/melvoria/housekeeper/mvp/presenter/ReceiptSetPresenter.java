/*
 * Sends a status change for one receipt setting, identified by id, and reports the outcome to
 * ReceiptSetActivity. Loading is shown before the post and ended in both callbacks, and failures
 * go to showError.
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
import com.melvoria.housekeeper.ui.activity.home.ReceiptSetActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

public class ReceiptSetPresenter extends XPresent<ReceiptSetActivity> {
    /**
     * id and status are final so the success callback can pass the same pair to postStatusChange.
     * The view learns which change took effect without reading the response body.
     */
    public void updateStatus(final int id, final int status) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("status", status);

        this.getV().showLoading();
        RetrofitClient.getApiService().post("merReceipt/updateMerReceipt.do", RequestDataHelper.buildCommonDataNew(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().onDataLoaded();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().onDataLoaded();
                        try {

                            //noinspection ConstantConditions
                            getV().postStatusChange(id, status);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If postStatusChange throws, the exception is printed and the generic
                            // system error toast is shown.
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });

    }
}
