/*
 * Pages through credit log entries, five at a time, for a stored time range. searchCreditLog only
 * records the range. loadCreditLogMore restarts at page 1, and loadCreditLog fetches the current
 * page, choosing the request by the view's type. pageNum is the shared paging cursor: a page-1
 * result replaces the list, later pages are appended, and the cursor advances only after a
 * successful page.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CreditLogEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import io.reactivex.Observable;

import contract.CreditLogContract;

import app.error.ErrorHandler;

import app.merchant.model.SettlementModel;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CreditLogPresenter extends BasePresenter<CreditLogContract.View2>
        implements CreditLogContract.Presenter {
    /**
     * Next page to request, counted from 1; it advances only after a successful response, so a
     * failed load retries the same page.
     */
    int pageNum = 1;
    /**
     * Fixed page size, sent as a string with each request.
     */
    int pageSize = 5;

    private SettlementModel logModel = new SettlementModel();
    /**
     * Both bounds must be non-empty before any request is sent.
     */
    String startTime;
    String endTime;

    /**
     * Stores the range without fetching or resetting pageNum, so calling loadCreditLogMore
     * afterwards reloads from page 1.
     */
    @Override
    public void searchCreditLog(String start, String time) {
        this.startTime = start;
        this.endTime = time;
    }

    /**
     * Restarts paging: pageNum returns to 1, so the result replaces the list already shown.
     */
    @Override
    public void loadCreditLogMore() {
        pageNum = 1;
        loadCreditLog();
    }

    @Override
    public void loadCreditLog() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) return;
        // A missing bound stops the request and shows a message on the view.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            view.showMessage("时间没传啊兄弟");
            return;
        }
        Observable<Response<ResponseBody>> observable;
        // Type 0 uses the ranged-page request and type 1 the dated-page request; any other value
        // throws IllegalStateException from this method before anything is sent.
        switch (view.getType()) {
            case 0:
                observable = logModel.fetchRangedPage(startTime, endTime, pageNum+"", pageSize+"");
                break;
            case 1:
                observable = logModel.fetchDatedPage(startTime, endTime, pageNum+"", pageSize+"");
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getType());
        }
        this.addDisposable(
                observable
                        .subscribe(response -> {
                            if(view == null) return;
                            view.showEmptyView();
                            if(response.isSuccessful() && response.body() != null) {
                                String json = response.body().string();
                                logModel.convertData(json);
                                CreditLogEntity entity = GsonUtils.fromJson2(json, CreditLogEntity.class);
                                if(entity.isSuc()) {
                                    // Example: after loadCreditLogMore, the rows go to
                                    // showCreditLog and pageNum becomes 2; the next loadCreditLog
                                    // requests page 2, appends it through showCreditLogMore and
                                    // leaves pageNum at 3.
                                    if(pageNum == 1)
                                        view.showCreditLog(entity.getData().getRows());
                                    else
                                        view.showCreditLogMore(entity.getData().getRows());
                                    pageNum++;
                                } else {
                                    // A business failure leaves pageNum unchanged.
                                    view.showMessage11(entity.getMsg());
                                }
                            }
                        }, throwable -> {
                            if(view == null) return;
                            view.showEmptyView();
                            String msg = ErrorHandler.getInstance().getErrorMessage(throwable);
                            view.showMessage(msg);
                        })
        );
    }
}
