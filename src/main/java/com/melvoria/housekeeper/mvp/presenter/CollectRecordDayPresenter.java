/*
 * Fetches trade totals page by page from a TradeListModel and hands each page's data to the view.
 * The public pageNum field is the only state kept between calls: it is sent with pageSize on every
 * request and advanced only after a page is accepted, so repeated calls walk forward through the
 * pages. Replies go through convertData, parsing into CommonClearEntity<TransTotalEntity>, isSign
 * and the "0000" resp_code test, as in the other presenters.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.TradeListModel;

import contract.TransTotalContract;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class CollectRecordDayPresenter extends BasePresenter<TransTotalContract.View2> implements TransTotalContract.Presenter {
    private TradeListModel service = new TradeListModel();
    /**
     * One-based page cursor: it starts at 1, grows by one per accepted page, and is never reset in
     * this class.
     */
    public int pageNum = 1;
    /**
     * Rows requested per page; it is read on every call, so a change applies to the next request.
     */
    public int pageSize = 10;

    @Override
    public void loadTransTotal(String tradeTypes, String tradeStat, String tradeTimeBegin, String tradeTimeEnd,
                               String sumAmtFlag, String sumAmtType, String pageTotalFlag, String signInFlag) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }

        CollectRecordDayPresenter that = this;

        // Both paging fields are sent as decimal strings built by concatenation, for example "1"
        // and "10" on the first call, while the eight filter values pass through unchanged; no
        // showLoading is called before this request.
        addDisposable(this.service.queryTradeList("" + pageNum, "" + pageSize,
                tradeTypes, tradeStat, tradeTimeBegin, tradeTimeEnd, sumAmtFlag, sumAmtType,
                pageTotalFlag, signInFlag)
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(final Response<ResponseBody> responseBodyResponse) throws Exception {
                        if (that.view == null) {
                            return;
                        }
                        that.view.showEmptyView();
                        if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                            String tmp = responseBodyResponse.body().string();
                            CommonClearEntity<TransTotalEntity> entity = CommonClearEntity.fromJson(that.service.convertData(tmp), TransTotalEntity.class);
                            if (that.service.isSign(entity.getSign())) {
                                if ("0000".equals(entity.getBody().getResp_code())) {
                                    that.view.showTransTotal(entity.getBody().getData());
                                    // Because pageNum advances only here, a sign failure, an error
                                    // code or a request failure leaves it unchanged, so the next
                                    // call asks for the same page again; for example, after pages
                                    // 1 and 2 succeed, pageNum is 3.
                                    that.pageNum++;
                                } else {
                                    that.view.showError(entity.getBody().getResp_message());
                                }
                            } else {
                                that.view.showError("校验失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (that.view == null) {
                            return;
                        }
                        that.view.showEmptyView();
                        String t = ErrorHandler.getInstance().getErrorMessage(throwable);
                        that.view.showMessage(t);
                    }
                }));


    }

}
