package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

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

/**
 * Presenter for TradDetailNewActivity. It loads one payment record and submits refunds for it.
 */
public class TradeDetailPresenter extends OooO_2<TradDetailNewActivity> {

    /**
     * merchant_no is sent only when non-empty. username and userType always come from the session
     * login.
     */
    public void loadRecordDetail(String order, String merchantNo, String payType) {
        OooO0o0().o000O();
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order);

        if (!TextUtils.isEmpty(merchantNo)) {
            map.put("merchant_no", merchantNo);
        }

        map.put("pay_type", payType);

        LoginEntity.DataBean dataBean = LoginSession.getLoginData();
        map.put("username", dataBean.getUsername());
        map.put("userType", dataBean.getUserType());

        OooO0o0().o000O();
        RetrofitClient.getApiService()
                .post("mer/trade/merPayRecordDetails.do", RequestDataHelper.buildCommonData(map))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        TradeDetailPresenter.this.OooO0o0().hideLoading();
                        TradeDetailPresenter.this.OooO0o0().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        TradeDetailPresenter.this.OooO0o0().hideLoading();
                        try {
                            // The whole body is converted, and showRecordDetail receives only
                            // getData(). Any exception becomes the system-error toast.
                            RecordDetailEntity entity = GsonUtils.convert(result.getBody(), RecordDetailEntity.class);
                            TradeDetailPresenter.this.OooO0o0().showRecordDetail(entity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Parameters map to differently named keys: orderId as "sn", orderPrice as "qr_card_refund",
     * psd as "manager_password", channelNo as "order_id".
     */
    public void refundOrder(String orderId, String orderPrice, String psd, String channelNo) {

        OooO0o0().o000O();
        HashMap<String, String> map = new HashMap<>();
        map.put("sn", orderId);
        map.put("qr_card_refund", orderPrice);
        map.put("manager_password", psd);
        map.put("order_id", channelNo);

        OooO0o0().o000O();
        RetrofitClient.getApiService()
                .post("mer/other/refund.do", RequestDataHelper.buildCommonData(map))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        TradeDetailPresenter.this.OooO0o0().hideLoading();
                        TradeDetailPresenter.this.OooO0o0().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        TradeDetailPresenter.this.OooO0o0().hideLoading();
                        try {
                            // Every response that reaches onNext counts as a refund success.
                            // Network errors go through OooO00o to showError instead.
                            TradeDetailPresenter.this.OooO0o0().onRefundSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
