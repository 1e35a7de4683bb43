/*
 * Asks the server to prepare an export of receipt orders matching the given filters and shows a
 * processing dialog once the request is accepted. A single method builds the filter map with the
 * logged-in merchant number, wraps it with buildCommonDataNew and subscribes through the shared
 * transformer, scheduler and lifecycle chain. Failures go to the view's handleError after loading
 * is hidden.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptDownloadActivity;

import java.util.HashMap;

import app.common.LoginSession;

public class ReceiptDownloadPresenter extends XPresent<ReceiptDownloadActivity> {
    /**
     * All five arguments are sent as given, including null or empty ones. storeList is sent under
     * shopCode and orderNo under receiptSerialNo.
     */
    public void downloadReceiptOrders(String email, String storeList, String orderNo, String startDate, String endDate) {

        HashMap<String, Object> params = new HashMap<>();


        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        params.put("emailId", email);
        params.put("shopCode", storeList);
        params.put("receiptSerialNo", orderNo);
        params.put("startDateTime", startDate);
        params.put("endDateTime", endDate);

        getV().showLoading();


        RetrofitClient.getApiService()
                .post("merReceiptOrder/downloadMerReceiptOrder.do", RequestDataHelper.buildCommonDataNew(params))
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
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {


                            // The response body is not read; any successful reply only opens the
                            // processing dialog.
                            getV().showProcessingDialog();


                        } catch (Exception e) {
                            // An exception here is only printed, with no toast, unlike the other
                            // handlers of this kind.
                            e.printStackTrace();
                        }


                    }
                });
    }
}
