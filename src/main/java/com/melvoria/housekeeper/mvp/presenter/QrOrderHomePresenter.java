/*
 * Loads the merchant's stall list and an order statistics report, and hands both to
 * QrOrderHomeActivity. query posts a first page of stalls and picks the current stall. For user
 * type "5" that is the first entry, and for other users it is the first entry whose level is 1. It
 * passes that stall to applyStore along with the level-1 entry's wopShopId, then gives a list to
 * showStallPicker. loadOrderStat posts the store id saved in SPUtils under QR_STORE_ID and shows
 * the parsed report. Both requests show the loading dialog first, hide it in each callback, and
 * compose the view's bindLifecycle into the chain.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrReportBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.StallBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrOrderHomeActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import app.common.LoginSession;

/**
 * Presenter for QrOrderHomeActivity. Both requests handle failures in onFail, which hides loading
 * and passes the NetError to showError.
 */
public class QrOrderHomePresenter extends XPresent<QrOrderHomeActivity> {

    public void query() {

        HashMap<String, Object> hashMap = new HashMap<>();
        // Only the first page of ten stalls is requested, so any stall beyond the tenth never
        // reaches applyStore or the picker.
        hashMap.put("pageIndex", "1");
        hashMap.put("pageSize", "10");
        hashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        // Only user type "5" adds its shopCodes to the request; every other type sends just
        // merchantNo and the paging values.
        if (TextUtils.equals("5", LoginSession.getLoginData().getUserType())) {
            hashMap.put("shopCodes", LoginSession.getLoginData().getShopCodes());
        }

        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("wop/store/stall/manage", RequestDataHelper.toJson(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        QrOrderHomePresenter.this.getV().hideLoading();
                        QrOrderHomePresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        QrOrderHomePresenter.this.getV().hideLoading();
                        try {
                            // A null data field ends with showLoadArchiveError and no picker. An
                            // empty list is not caught here and goes on to the checks below.
                            if (result.getBody().getData() == null) {
                                QrOrderHomePresenter.this.getV().showLoadArchiveError();
                                return;
                            }
                            List<StallBean> list = GsonUtils.parseArrayList(GsonUtils.toJson2(result.getBody().getData()), StallBean.class);
                            //1--总店
                            boolean isAdmin = TextUtils.equals(LoginSession.getLoginData().getUserType(), "5");
                            // Both values stay -1 when no entry has level 1. For type "5" a
                            // wopShopId of -1 can still reach applyStore.
                            int pos = -1;
                            int wopShopId = -1;
                            for (int i = 0; i < list.size(); i++) {
                                StallBean qrStoreAddBean = list.get(i);
                                if (qrStoreAddBean.getLevel() == 1) {
                                    wopShopId = qrStoreAddBean.getWopShopId();
                                    pos = i;
                                    break;
                                }
                            }
                            // Users other than type "5" need a level-1 entry, or the screen shows
                            // the message and finishes. An empty list also lands here, because pos
                            // stays -1. Example: levels [2, 1, 2] give pos 1.
                            if (!isAdmin && pos == -1) {
                                QrOrderHomePresenter.this.getV().showMessageAndFinish("没有总店信息,请重试");
                                return;
                            }

                            // This check must come before list.get(0) below, or an empty list
                            // would throw for type "5".
                            if (isAdmin && list.size() == 0) {
                                QrOrderHomePresenter.this.getV().showMessageAndFinish("没有已开启档口的门店,请使用管理账号开启.");
                                return;
                            }

                            // Example: with levels [2, 1, 3], type "5" takes index 0 (level 2) and
                            // other users take index 1. In both cases wopShopId comes from index
                            // 1.
                            StallBean currentStall = isAdmin ? list.get(0) : list.get(pos);
                            QrOrderHomePresenter.this.getV().applyStore(wopShopId, currentStall);
                            // For type "5", the entry at pos, if one was found, is taken out before
                            // the rest of the list reaches the picker.
                            if (isAdmin && pos != -1) {
                                list.remove(pos);
                            }
                            // For other users the picker receives the full list, including the
                            // current stall. For type "5" it is one shorter whenever a level-1
                            // entry was found.
                            QrOrderHomePresenter.this.getV().showStallPicker(list);

                        } catch (Exception e) {
                            // Failures here are only printed, and unlike loadOrderStat no toast is
                            // shown, so the screen is left as it was before the request.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void loadOrderStat() {
        // The store id is whatever an earlier step saved under QR_STORE_ID. If that key was never
        // written, SPUtils' default int is sent instead.
        int mStoreId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> hashMap = new HashMap<>();
        // storeId is sent as an int. This request body is built with toJsonMap, while query uses
        // toJson.
        hashMap.put("storeId", mStoreId);
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("wop/stats/orderStat", RequestDataHelper.toJsonMap(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        QrOrderHomePresenter.this.getV().hideLoading();
                        QrOrderHomePresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        QrOrderHomePresenter.this.getV().hideLoading();
                        try {
                            // The data field is serialized back to JSON and then parsed as
                            // QrReportBean. A parse failure, or an exception in showReport, prints
                            // the trace and shows the generic system-error toast.
                            QrReportBean bean = GsonUtils.fromJson2(GsonUtils.toJson2(result.getBody().getData()), QrReportBean.class);
                            QrOrderHomePresenter.this.getV().showReport(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
