/*
 * Drives a screen that pages through member-card balance-flow records of type 3 and refunds a card
 * by code, both for the logged-in merchant. Each call shows loading and posts a JSON reqStr body.
 * On every outcome it clears refreshing before reporting an error, the loaded page, or a completed
 * refund to MerCardDeleteActivity.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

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

public class MerCardDeletePresenter extends XPresent<MerCardDeleteActivity> {

    public void loadBalanceFlow(int pageIndex) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // This screen sends type 3 to the same listMemberCardBalanceFlow endpoint that
        // MerCardBillsPresenter calls with type 2; the page size is fixed at 10.
        requestMap.put("type", 3);
        requestMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        requestMap.put("pageIndex", pageIndex);
        requestMap.put("pageSize", 10);
        HashMap params = new HashMap();
        params.put("reqStr", GsonUtils.toJson2(requestMap));
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/member/listMemberCardBalanceFlow", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        MerCardDeletePresenter.this.getV().finishRefreshing();
                        MerCardDeletePresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        MerCardDeletePresenter.this.getV().finishRefreshing();
                        try {
                            // onCardsLoaded must return normally for nextPage to run; any
                            // exception in conversion or display ends in the system error toast
                            // instead.
                            MerCardDeleteBean bean = GsonUtils.convert(responseDatagram.getBody().getData(), MerCardDeleteBean.class);
                            MerCardDeletePresenter.this.getV().onCardsLoaded(bean);
                            MerCardDeletePresenter.this.getV().nextPage();
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    public void refundCard(String code) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // code and the session merchant number are the only request fields.
        requestMap.put("code", code);
        requestMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        HashMap params = new HashMap();
        params.put("reqStr", GsonUtils.toJson2(requestMap));
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/member/refundCard", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        MerCardDeletePresenter.this.getV().finishRefreshing();
                        // A failed request reports through handleError and never reaches
                        // onDeleteSuccess.
                        MerCardDeletePresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        MerCardDeletePresenter.this.getV().finishRefreshing();
                        try {
                            // Any response that reaches onNext counts as a completed refund,
                            // because the returned data is never read before onDeleteSuccess is
                            // called.
                            MerCardDeletePresenter.this.getV().onDeleteSuccess();
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
