/*
 * Serves MerCardFragment with two requests: fetching a shareable QR code URL for one card, and
 * paging the merchant's member cards filtered by status. Both show loading first and call
 * finishRefreshing before handling the result. Both route request failures to handleError and
 * unreadable responses to the system-error toast. The card list request sends the same
 * merchant_name, merchant_no and mercode triple that card creation uses.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerCardBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.fragment.MerCardFragment;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.LoginSession;

public class MerCardPresenter extends XPresent<MerCardFragment> {
    public void createQrcode(String cardId) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // The request carries only cardId; no merchant field is added to this body.
        requestMap.put("cardId", cardId);
        HashMap params = new HashMap();
        params.put("reqStr", GsonUtils.toJson2(requestMap));
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("dms/wx/createQrcode", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        MerCardPresenter.this.getV().finishRefreshing();
                        MerCardPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        MerCardPresenter.this.getV().finishRefreshing();
                        try {
                            // Unlike the other handlers here, the data is read from
                            // responseDatagram.getData() rather than getBody().getData(); it is
                            // re-serialized and parsed as a map to pull showQrcodeUrl, and a
                            // missing key passes null to shareToWechat.
                            String data = GsonUtils.toJson2(responseDatagram.getData());
                            Map map = GsonUtils.parseMap(data);
                            MerCardPresenter.this.getV().shareToWechat((String) map.get("showQrcodeUrl"));
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * pageIndex is sent as given with a fixed page size of 10, and on chooses the status filter
     * below.
     */
    public void loadMemberCards(boolean on, int pageIndex) {
        HashMap<String, Object> requestMap = new HashMap<>();
        LoginEntity.DataBean dataBean = LoginSession.getLoginData();
        requestMap.put("merchant_name", dataBean.getMerchantName());
        requestMap.put("merchant_no", dataBean.getMerchantNo());
        requestMap.put("mercode", dataBean.getMerCode());
        requestMap.put("pageIndex", pageIndex);
        requestMap.put("pageSize", 10);

        List<Integer> list = new ArrayList<>();
        // Example: on = true gives statusList [1]; on = false gives [2, 3], so one call covers
        // both of those statuses.
        if (on) {
            list.add(1);
        } else {
            list.add(2);
            list.add(3);
        }
        // The list is serialized as a JSON array inside reqStr together with the paging and
        // merchant fields.
        requestMap.put("statusList", list);

        HashMap params = new HashMap();
        params.put("reqStr", GsonUtils.toJson2(requestMap));
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/member/listMemberCardMate", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        MerCardPresenter.this.getV().finishRefreshing();
                        MerCardPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        MerCardPresenter.this.getV().finishRefreshing();
                        try {
                            MerCardBean bean = GsonUtils.convert(responseDatagram.getBody().getData(), MerCardBean.class);
                            MerCardPresenter.this.getV().showCardList(bean);
                            // finishRefreshing() runs again only after showCardList returns. A conversion or
                            // display exception skips it and shows the system error toast.
                            MerCardPresenter.this.getV().finishRefreshing();
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
