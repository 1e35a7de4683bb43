/*
 * Loads the merchant's stalls page by page and posts a stall's open value, driving the stall list
 * activity. loadStallList requests a ten-item page and converts the returned data into StallBean
 * objects. It shows them and then asks the view to advance through nextPage. openStall posts a
 * store id with an int stall value to wop/store/open/stall and calls showEmpty on success. Both
 * paths hide loading before acting on the result.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.StallBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrStallActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.LoginSession;

public class QrStallPresenter extends XPresent<QrStallActivity> {
    /**
     * 分页查询摊位列表
     */
    public void loadStallList(int pageIndex) {
        getV().showLoading();
        // The page map holds only strings, and the page size is fixed at "10". For example, page 2
        // is sent as pageIndex "2" and pageSize "10".
        HashMap dataMap = new HashMap();
        dataMap.put("pageIndex", pageIndex + "");
        dataMap.put("pageSize", "10");
        dataMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        getV().showLoading();

        // This request uses RequestDataHelper.toJson, not the toJsonMap used by the other calls in
        // these presenters.
        RetrofitClient.getApiService().post("wop/store/stall/manage", RequestDataHelper.toJson(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().hideLoading();
                        try {
                            // Null data is treated as an empty page, so the view still receives a
                            // list and nextPage still runs.
                            if (repDgram.getBody().getData() == null) {
                                getV().showStalls(new ArrayList<StallBean>());
                            } else {
                                // getData() carries no element type, so the data is re-serialized
                                // with toJson2 and parsed back as a list of StallBean.
                                String json = GsonUtils.toJson2(repDgram.getBody().getData());
                                List<StallBean> list = GsonUtils.parseArrayList(json, StallBean.class);
                                getV().showStalls(list);
                            }
                            // nextPage runs after every successful response, even an empty one. It
                            // is skipped only when parsing or showStalls throws.
                            getV().nextPage();
                        } catch (Exception e) {
                            // Parse errors are printed and swallowed, so a bad page simply shows
                            // nothing new.
                            e.printStackTrace();
                            // 解析错误 不需要提示
                        }
                    }
                });
    }

    /**
     * 开启关闭摊位
     */
    public void openStall(int storeId, int stall) {
        getV().showLoading();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("storeId", storeId);
        // The stall value is passed through unchanged, and the caller chooses its meaning.
        dataMap.put("stall", stall);

        getV().showLoading();

        RetrofitClient.getApiService().post("wop/store/open/stall", RequestDataHelper.toJsonMap(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().hideLoading();
                        try {
                            // A successful request calls showEmpty on the view. It does not reload
                            // the list.
                            getV().showEmpty();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 解析错误 不需要提示
                        }
                    }
                });
    }
}
