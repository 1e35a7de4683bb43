/*
 * Lists merchant receipts page by page and flags single receipts through their isShow value,
 * reporting results to ReceiptActivity. Both methods wrap their parameters with
 * buildCommonDataNew, show loading and subscribe through the transformer, scheduler and lifecycle
 * chain, hiding loading in every callback. A successful page load calls onDataLoaded and then
 * nextPage. Parse or display errors show the system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import app.common.LoginSession;

public class ReceiptPresenter extends XPresent<ReceiptActivity> {
    /**
     * Sends isShow 1 for the receipt with this id and reports success to the view as
     * onDeleteSuccess. queryReceipts always requests isShow 0, so this flag sets the receipt apart
     * from the rows that query asks for.
     */
    public void updateShowStatus(int id) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("id", id);
        params.put("isShow", 1);

        getV().showLoading();


        RetrofitClient.getApiService()
                .post("merReceipt/updateMerReceipt.do", RequestDataHelper.buildCommonDataNew(params))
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
                            getV().onDeleteSuccess();


                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });
    }

    /**
     * Requests one page of ten receipts for the logged-in merchant, adding optional filters only
     * when they carry a value.
     */
    public void queryReceipts(int page, String startDate, String endDate, List<Integer> statusList, String orderNo) {

        HashMap<String, Object> params = new HashMap<>();


        params.put("isShow", 0);
        params.put("pageNum", page);
        params.put("pageSize", 10);
        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        // 补全秒数
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // Both times are sent only when both are non-empty; if only one is set, neither is
            // sent. For example, a start of 08:30 becomes 08:30:00 and an end of 17:45 becomes
            // 17:45:59, so the whole end minute is included.
            params.put("startTime", startDate + ":00");
            params.put("endTime", endDate + ":59");
        }

        if (!TextUtils.isEmpty(orderNo)) {
            // The order number is sent under the receiptName key.
            params.put("receiptName", orderNo);
        }

        if (statusList != null) {
            // A null list leaves out the status filter, but an empty list is still sent as-is.
            params.put("statusList", statusList);
        }

        getV().showLoading();


        RetrofitClient.getApiService()
                .post("merReceipt/queryMerReceiptPage.do", RequestDataHelper.buildCommonDataNew(params))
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

                            // Only the inner data is converted, so ReceiptBean describes the page
                            // payload rather than the envelope.
                            ReceiptBean data = GsonUtils.convert(responseDatagram.getBody().getData(), ReceiptBean.class);

                            // onDataLoaded runs inside the try before nextPage, so an exception it
                            // throws also skips nextPage.
                            getV().onDataLoaded(data);
                            // Only reached after a successful parse. Network failures and parse
                            // errors never call nextPage.
                            getV().nextPage();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });
    }
}
