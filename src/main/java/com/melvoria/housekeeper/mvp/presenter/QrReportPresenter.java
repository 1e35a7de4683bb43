/*
 * Fetches QR-order report statistics and an order summary from the backend and hands the parsed
 * results to the bound QrReportActivity. Each method builds a parameter map and posts it through
 * the shared Retrofit service. The observable then passes through the API transformer, the
 * scheduler and the view's lifecycle binding before it is subscribed. Both success handlers end
 * the loading state first and then reparse the response body's data into beans; a parse failure
 * shows a system-error toast instead of reaching the view.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrOrderSummaryBean;
import com.melvoria.housekeeper.mvp.model.bean.QrReportBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrReportActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import app.common.LoginSession;

/**
 * 扫码点餐报表数据
 *
 */
public class QrReportPresenter extends XPresent<QrReportActivity> {
    /**
     * The store id is read from shared preferences under "QR_STORE_ID" rather than passed in, so
     * the report follows whatever store id was saved there last.
     */
    public void loadReport(String date, String unit, int totalType) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("date", date);
        params.put("unit", unit);
        // Only totalType 2 adds totalType and the merchant number to the request; any other value,
        // for example 1, sends just storeId, date and unit.
        if (totalType==2){
            params.put("totalType", totalType);
            params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        }

        getV().showLoading();
        RetrofitClient.getApiService().post("wop/stats/orderStat", RequestDataHelper.toJsonMap(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        // onDataLoaded runs before showError so the loading state also ends on a
                        // failed request.
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            // The body's data is turned back into JSON and parsed as QrReportBean;
                            // a malformed payload throws into the catch, which logs it and shows
                            // the system-error toast, so showReport is not called.
                            QrReportBean bean = GsonUtils.fromJson2(GsonUtils.toJson2(data.getBody().getData()), QrReportBean.class);
                            getV().showReport(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });

    }

    /**
     * Unlike loadReport, no store id is sent, the merchant number is always included, and
     * showLoading is not called here, though both handlers still call onDataLoaded.
     */
    public void loadOrderSummary(String date, String unit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("date", date);
        params.put("unit", unit);
        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        RetrofitClient.getApiService().post("wop/order/orderSummary", RequestDataHelper.toJsonMap(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            // A null data field ends handling with no toast and no call to
                            // showStoreList; the loading state has already been cleared above.
                            if (data.getBody().getData()==null){
                                return;
                            }
                            // The data is reserialized and parsed as a list of QrOrderSummaryBean,
                            // one bean per element of the JSON array.
                            List<QrOrderSummaryBean> list = GsonUtils.parseArrayList(
                                    GsonUtils.toJson2(data.getBody().getData()),
                                    QrOrderSummaryBean.class);
                            getV().showStoreList(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
