/*
 * Loads a paged log of coupon transactions for a stored time range and hands each page to a
 * CouponLogContract.View2. searchCouponLog only records the start and end times. loadCouponLog
 * restarts at page 1, and loadCouponLogMore requests the current page, so the times must be set
 * before either load runs. Each reply is decoded and sign-checked, and on code "0000" it is
 * delivered to the view before page advances.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CouponLogEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import app.error.ErrorHandler;

import app.merchant.model.CouponCheckModel;

import contract.CouponLogContract;

public class CouponLogPresenter extends BasePresenter<CouponLogContract.View2> implements CouponLogContract.Presenter {
    /**
     * Next page to request, counted from 1; it rises by one after each accepted reply, so once
     * pages 1 and 2 have replied it holds 3.
     */
    int page = 1;
    int pageSize = 5;
    String startTime;
    String endTime;
    private CouponCheckModel couponApi;

    public CouponLogPresenter() {
        couponApi = new CouponCheckModel();
    }

    @Override
    public void loadCouponLogMore() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }
        // Unless both times are set, no request is sent and the view gets a message instead, so
        // searchCouponLog must run first.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            view.showMessage("时间没传啊兄弟");
            return;
        }
        // Page numbers are sent as strings, so page 1 and pageSize 5 become "1" and "5". page is
        // read when the call is built but only advanced when the reply arrives, so a second call
        // made before then asks for the same page.
        addDisposable(couponApi.queryTransactionList(startTime, endTime, page + "", pageSize + "")
                .subscribe(response -> {
                    if (view != null) {
                        view.showEmptyView();
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonStr = response.body().string();
                            CommonClearEntity<CouponLogEntity> entity = CommonClearEntity
                                    .fromJson(couponApi.convertData(jsonStr), CouponLogEntity.class);

                            if (couponApi.isSign(entity.getSign())) {
                                if ("0000".equals(entity.getBody().getResp_code())) {
                                    // The first page always reaches showCouponLogMore, with an
                                    // empty list when totalCount is 0. Later pages go to
                                    // showCouponLog, and nothing is shown for them when totalCount
                                    // is 0.
                                    if (page == 1) {
                                        if (entity.getBody().getData().getTotalCount() > 0) {
                                            view.showCouponLogMore(entity.getBody().getData().getDataList());
                                        } else {
                                            view.showCouponLogMore(new ArrayList<>(0));
                                        }
                                    } else {
                                        if (entity.getBody().getData().getTotalCount() > 0) {
                                            view.showCouponLog(entity.getBody().getData().getDataList());
                                        }
                                    }
                                    page++;
                                } else {
                                    view.showMessage5(entity.getBody().getResp_message());
                                }
                            }
                        }
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(message);
                }));
    }

    /**
     * Restarts paging from the first page using the stored time range.
     */
    @Override
    public void loadCouponLog() {
        page = 1;
        loadCouponLogMore();
    }

    /**
     * Only stores the range; nothing is fetched until loadCouponLog or loadCouponLogMore is
     * called.
     */
    @Override
    public void searchCouponLog(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }


}
