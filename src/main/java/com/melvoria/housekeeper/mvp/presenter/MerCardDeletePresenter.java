package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.MerCardDeleteBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.MerCardDeleteActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * Presenter for MerCardDeleteActivity. It pages through balance-flow entries of type 3 and refunds
 * cards.
 */
public class MerCardDeletePresenter extends OooO_2<MerCardDeleteActivity> {

    public void loadBalanceFlow(int pageIndex) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // type is sent as the number 3, while MerCardBillsPresenter sends the string "2" to the
        // same endpoint.
        requestMap.put("type", 3);
        requestMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        requestMap.put("pageIndex", pageIndex);
        requestMap.put("pageSize", 10);
        HashMap params = new HashMap();
        params.put("reqStr", GsonUtils.toJson2(requestMap));
        OooO0o0().o000O();
        RetrofitClient.getApiService()
                .postDatagram("mer/member/listMemberCardBalanceFlow", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        MerCardDeletePresenter.this.OooO0o0().finishRefreshing();
                        MerCardDeletePresenter.this.OooO0o0().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        MerCardDeletePresenter.this.OooO0o0().finishRefreshing();
                        try {
                            MerCardDeleteBean bean = GsonUtils.convert(responseDatagram.getBody().getData(), MerCardDeleteBean.class);
                            MerCardDeletePresenter.this.OooO0o0().onCardsLoaded(bean);
                            // nextPage() is reached only after onCardsLoaded returns, so a failed
                            // page does not advance.
                            MerCardDeletePresenter.this.OooO0o0().nextPage();
                        } catch (Exception e) {
                            ToastHelper.showShortRes(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Refunds by code for the logged-in merchant.
     */
    public void refundCard(String code) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("code", code);
        requestMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        HashMap params = new HashMap();
        params.put("reqStr", GsonUtils.toJson2(requestMap));
        OooO0o0().o000O();
        RetrofitClient.getApiService()
                .postDatagram("mer/member/refundCard", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        MerCardDeletePresenter.this.OooO0o0().finishRefreshing();
                        MerCardDeletePresenter.this.OooO0o0().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        MerCardDeletePresenter.this.OooO0o0().finishRefreshing();
                        try {
                            // The response data is never inspected, so any datagram that reaches
                            // onNext counts as a successful refund.
                            MerCardDeletePresenter.this.OooO0o0().onDeleteSuccess();
                        } catch (Exception e) {
                            ToastHelper.showShortRes(R.string.str_err_system);
                        }
                    }
                });
    }
}
