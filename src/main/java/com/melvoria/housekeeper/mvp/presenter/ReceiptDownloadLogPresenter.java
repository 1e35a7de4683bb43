/*
 * Fetches the logged-in merchant's receipt download records one page at a time, and asks the
 * server to redo a single download. Each method builds a parameter map and wraps it with
 * RequestDataHelper.buildCommonDataNew. It posts the result to a fixed endpoint and passes the
 * Observable through the API transformer, the scheduler and the view's lifecycle binding, in that
 * order, before subscribing. getV() is used before the request starts, so a view must be attached
 * when either method is called.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptDownloadLogEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptDownloadLogActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * Every request here ends with onDataLoaded, on both the NetError path (onFail) and the success
 * path (onNext).
 */
public class ReceiptDownloadLogPresenter extends XPresent<ReceiptDownloadLogActivity> {
    /**
     * pageNum is sent unchanged with a fixed page size of 10. On success, the body's data is
     * converted to ReceiptDownloadLogEntity and passed to showDownloadLogs, and then nextPage is
     * called.
     */
    public void loadLogPage(int pageNum) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("pageNum", pageNum);
        data.put("pageSize", 10);
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        this.getV().showLoading();
        RetrofitClient.getApiService().post("merReceipt/queryMerReceiptDownloadRecordPage.do", RequestDataHelper.buildCommonDataNew(data))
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
                        // onDataLoaded comes before the try block, so the loading state ends even
                        // when the conversion below throws.
                        getV().onDataLoaded();
                        try {

                            ReceiptDownloadLogEntity logs = GsonUtils.convert(responseDatagram.getBody().getData(), ReceiptDownloadLogEntity.class);
                            //noinspection ConstantConditions
                            getV().showDownloadLogs(logs);
                            // This runs only if the conversion and showDownloadLogs both complete
                            // without throwing, so a page that fails to convert does not call
                            // nextPage.
                            getV().nextPage();
                        } catch (Exception e) {
                            // Conversion or view exceptions are only printed here; the view gets
                            // no error callback on this path.
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Only recordNo is sent; no merchant number is added, unlike the paging call. Success is
     * reported through showSendSuccess, and the response body is not read.
     */
    public void reDownloadReceipt(String recordNo) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("recordNo", recordNo);

        this.getV().showLoading();
        RetrofitClient.getApiService().post("merReceiptOrder/reDownloadMerReceiptOrder.do", RequestDataHelper.buildCommonDataNew(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().onDataLoaded();
                        try {

                            //noinspection ConstantConditions
                            getV().showSendSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
