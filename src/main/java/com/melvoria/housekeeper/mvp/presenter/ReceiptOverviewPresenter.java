/*
 * Queries receipt orders for the logged-in merchant, either as a page of orders or as a single
 * receipt found by the same search and filter values. Both methods send the merchant number, the
 * search string as receiptSerialNo, and orderStatus 1. They then add only the non-empty fields of
 * an optional ReceiptOrderFIlterBean. Responses are converted with GsonUtils. A page becomes a
 * ReceiptOrderBean for showOrders followed by nextPage, and a single lookup becomes a
 * ReceiptBean.RowsBean for showReceipt. Conversion or view exceptions are printed and a short
 * system-error toast is shown.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.ReceiptOrderFIlterBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptOrderBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptOverviewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

import app.common.LoginSession;

public class ReceiptOverviewPresenter extends XPresent<ReceiptOverviewActivity> {
    /**
     * pageNum is sent unchanged with a fixed page size of 10.
     */
    public void loadOrderPage(int pageNum, String searchstr, ReceiptOrderFIlterBean filterBean) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        // searchstr is put even when it is null or empty, unlike the filter fields below, which
        // are skipped when empty.
        data.put("receiptSerialNo", searchstr);
        data.put("orderStatus", 1);
        data.put("pageNum", pageNum);
        data.put("pageSize", 10);
        // A null filterBean sends no filter keys. Filter fields are renamed for the request:
        // startDate becomes startDateTime, endDate becomes endDateTime and payType becomes
        // tradeType. For example, a bean with shopCode S1 and every other field empty adds only
        // shopCode=S1 to the five base keys.
        if (filterBean != null) {
            if (!TextUtils.isEmpty(filterBean.getShopCode())) {
                data.put("shopCode", filterBean.getShopCode());
            }
            if (!TextUtils.isEmpty(filterBean.getStartDate())) {
                data.put("startDateTime", filterBean.getStartDate());
            }
            if (!TextUtils.isEmpty(filterBean.getEndDate())) {
                data.put("endDateTime", filterBean.getEndDate());
            }
            if (!TextUtils.isEmpty(filterBean.getPayType())) {
                data.put("tradeType", filterBean.getPayType());
            }
        }

        RetrofitClient.getApiService().post("merReceiptOrder/queryMerReceiptOrderPage.do", RequestDataHelper.buildCommonDataNew(data))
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
                        getV().onDataLoaded();
                        try {
                            // If this conversion or showOrders throws, nextPage is not reached, so
                            // the next request for a page is unaffected by the failed one.
                            ReceiptOrderBean rowsBean = GsonUtils.convert(responseDatagram.getBody().getData(), ReceiptOrderBean.class);
                            getV().showOrders(rowsBean);
                            getV().nextPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The user sees the generic system error toast instead of an empty
                            // result.
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Uses the same base keys and filter mapping as loadOrderPage, without pageNum and pageSize,
     * and posts to a different endpoint. The result is a single ReceiptBean.RowsBean rather than a
     * page.
     */
    public void loadReceiptByOrder(String searchstr, ReceiptOrderFIlterBean filterBean) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        data.put("receiptSerialNo", searchstr);
        data.put("orderStatus", 1);
        if (filterBean != null) {
            if (!TextUtils.isEmpty(filterBean.getShopCode())) {
                data.put("shopCode", filterBean.getShopCode());
            }
            if (!TextUtils.isEmpty(filterBean.getStartDate())) {
                data.put("startDateTime", filterBean.getStartDate());
            }
            if (!TextUtils.isEmpty(filterBean.getEndDate())) {
                data.put("endDateTime", filterBean.getEndDate());
            }
            if (!TextUtils.isEmpty(filterBean.getPayType())) {
                data.put("tradeType", filterBean.getPayType());
            }
        }

        this.getV().showLoading();
        RetrofitClient.getApiService().post("merReceipt/queryMerReceiptByOrder.do", RequestDataHelper.buildCommonDataNew(data))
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
                        getV().onDataLoaded();
                        try {
                            // The data is read as one row object. If this conversion throws, the
                            // catch below shows the system error toast instead of calling
                            // showReceipt.
                            ReceiptBean.RowsBean rowsBean = GsonUtils.convert(responseDatagram.getBody().getData(), ReceiptBean.RowsBean.class);
                            getV().showReceipt(rowsBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });

    }
}
