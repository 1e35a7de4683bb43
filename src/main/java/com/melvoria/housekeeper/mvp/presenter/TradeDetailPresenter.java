/*
 * Fetches one payment record's details and submits a refund, for TradDetailNewActivity.
 * loadRecordDetail posts the order id and pay type, an optional merchant number, and the session's
 * username and userType. It converts the whole body to RecordDetailEntity and shows its data.
 * refundOrder posts the order number, refund amount, manager password and channel number, then
 * reports success. Both methods show showLoading4 before sending and hide it in each callback. If
 * handling in onNext throws, the system-error toast is shown.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.RecordDetailEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.TradDetailNewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

public class TradeDetailPresenter extends XPresent<TradDetailNewActivity> {

    public void loadRecordDetail(String order, String merchantNo, String payType) {
        getV().showLoading4();
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order);

        // merchant_no is left out when merchantNo is null or empty, while order_id and pay_type
        // are always put, even as null.
        if (!TextUtils.isEmpty(merchantNo)) {
            map.put("merchant_no", merchantNo);
        }

        map.put("pay_type", payType);

        // getLoginData must return an object here, because both getters are called on it directly.
        LoginEntity.DataBean dataBean = LoginSession.getLoginData();
        map.put("username", dataBean.getUsername());
        map.put("userType", dataBean.getUserType());

        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/trade/merPayRecordDetails.do", RequestDataHelper.buildCommonData(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        TradeDetailPresenter.this.getV().hideLoading();
                        TradeDetailPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        TradeDetailPresenter.this.getV().hideLoading();
                        try {
                            // As in SysInfoPresenter2, the whole body is converted, and only its
                            // data part reaches the view.
                            RecordDetailEntity entity = GsonUtils.convert(result.getBody(), RecordDetailEntity.class);
                            TradeDetailPresenter.this.getV().showRecordDetail(entity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Keys differ from the parameter names: orderId is sent as sn, orderPrice as qr_card_refund,
     * psd as manager_password and channelNo as order_id. So order_id holds the channel number
     * here, but the order id in loadRecordDetail.
     */
    public void refundOrder(String orderId, String orderPrice, String psd, String channelNo) {

        getV().showLoading4();
        HashMap<String, String> map = new HashMap<>();
        map.put("sn", orderId);
        map.put("qr_card_refund", orderPrice);
        map.put("manager_password", psd);
        map.put("order_id", channelNo);

        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/other/refund.do", RequestDataHelper.buildCommonData(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        TradeDetailPresenter.this.getV().hideLoading();
                        TradeDetailPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        // hideLoading runs before the view is told, so the dialog is gone even if
                        // onRefundSuccess throws and the toast shows instead.
                        TradeDetailPresenter.this.getV().hideLoading();
                        try {
                            // Every response that reaches onNext counts as a refund success.
                            // Network errors go through onFail to showError instead.
                            TradeDetailPresenter.this.getV().onRefundSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
