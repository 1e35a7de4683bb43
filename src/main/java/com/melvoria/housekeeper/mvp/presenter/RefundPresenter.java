/*
 * Sends a refund request for an order and reports the result to the refund screen. The five string
 * arguments go into one HashMap and are wrapped by RequestDataHelper.buildCommonData, not the
 * buildCommonDataNew variant used by the product presenters. The stream is composed with the API
 * transformer, the scheduler and the activity lifecycle. hideLoading runs on both paths before
 * handleError or onRefundSuccess.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.RefundActivity;

import java.util.HashMap;

public class RefundPresenter extends XPresent<RefundActivity> {

    /**
     * All values are passed through unchanged, including the refund amount as a string and the
     * manager password. Null arguments become null map values.
     */
    public void refund(String refundAmt, String sn, String qr_card_refund, String manager_password, String order_id) {
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("qr_card_refund", qr_card_refund);
        params.put("manager_password", manager_password);
        params.put("order_id", order_id);
        params.put("refundAmt", refundAmt);
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/other/refund.do",
                RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram value) {
                        getV().hideLoading();
                        try {
                            // An exception from onRefundSuccess is reported through ToastUtils as
                            // a system-error toast and is not printed.
                            getV().onRefundSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }

                    }
                });
    }
}
