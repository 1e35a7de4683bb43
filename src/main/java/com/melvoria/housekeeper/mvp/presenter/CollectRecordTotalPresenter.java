/*
 * Presenter for a transaction summary screen. It loads category data, a paged transaction list and
 * paged totals through a ShopTradeListModel and reports to a TransactionContract.View2. Every
 * request follows the same steps: connectivity check, view check, subscribe, then convertData,
 * isSign and a resp_code of "0000" for success. Each paged query has its own page counter that
 * moves forward by one after each successful page, so repeated calls walk through the results. The
 * list counter and the total counter are separate, so paging one never moves the other.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopTradeListModel;

import contract.TransactionContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CollectRecordTotalPresenter extends BasePresenter<TransactionContract.View2> implements TransactionContract.Presenter {
    /**
     * This one model instance serves all three requests and the convertData and isSign steps on
     * each reply.
     */
    private ShopTradeListModel api = new ShopTradeListModel();

    /**
     * These are page numbers and sizes sent as strings with the two paged queries. Pages start at
     * 1 and sizes at 10. Nothing in this class resets a page counter, so starting a query again
     * from page 1 means setting listPage or totalPage back to 1 from outside, which the public
     * fields allow.
     */
    public int totalPage = 1, totalPageSize = 10, listPage = 1, listPageSize = 10;

    @Override
    public void loadCategories() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (null == view) return;

        // The summary reply is parsed as CategoryEntity and its whole body goes to showCategories.
        // A rejected sign is reported through showTransactionTotalError, and a non-"0000" code
        // through showError.
        addDisposable(api.fetchMerchantSummary().subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {

                if (null == view) return;
                view.showEmptyView();
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String json = responseBodyResponse.body().string();
                    api.convertData(json);
                    CommonClearEntity<CategoryEntity> commonClearEntity =
                            CommonClearEntity.fromJson(api.convertData(json), CategoryEntity.class);
                    if (api.isSign(commonClearEntity.getSign())) {
                        if ("0000".equals(commonClearEntity.getBody().getResp_code())) {
                            view.showCategories(commonClearEntity.getBody());
                        } else {
                            view.showError(commonClearEntity.getBody().getResp_message());
                        }
                    } else {
                        view.showTransactionTotalError("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(errorMsg);
            }
        }));
    }


    @Override
    public void loadTransactionList(String merId, String shopNos, String payType, String startTime, String endTime, String tradeType, String orderNos, String transStatus) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (null == view) return;
        // Only list requests call showLoading; loadTransactionTotal does not.
        view.showLoading();
        // The page number and size are turned into strings by concatenation and sent ahead of the
        // filters. For example, listPage 1 and listPageSize 10 send "1" and "10".
        addDisposable(api.queryTradesByShopNo("" + listPage,
                "" + listPageSize, merId, shopNos, payType, startTime, endTime, tradeType, orderNos, transStatus)
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        if (null == view) return;
                        view.showEmptyView();
                        // An unsuccessful HTTP status or missing body stops after showEmptyView.
                        // No error is shown and listPage stays as it is.
                        if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                            String json = responseBodyResponse.body().string();
                            CommonClearEntity<TransListEntity> commonClearEntity =
                                    CommonClearEntity.fromJson(api.convertData(json), TransListEntity.class);
                            if (api.isSign(commonClearEntity.getSign())) {
                                if ("0000".equals(commonClearEntity.getBody().getResp_code())) {
                                    view.showTransactionList(commonClearEntity.getBody().getData());
                                    // The counter moves only after showTransactionList has
                                    // received the page. A rejected, unsigned or failed reply
                                    // leaves it unchanged, so the next call asks for the same page
                                    // again. For example, two successful calls request pages 1 and
                                    // 2 and leave listPage at 3.
                                    listPage++;
                                } else {
                                    view.showTransactionListError(commonClearEntity.getBody().getResp_message());
                                }
                            } else {
                                view.showTransactionListError("校验失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error shows ErrorHandler's message and leaves the page counter
                        // unchanged.
                        if (null == view) return;
                        view.showEmptyView();
                        String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                        view.showMessage(errorMsg);
                    }
                }));

    }

    @Override
    public void loadTransactionTotal(String merId, String shopNos, String payType, String startTime, String endTime, String tradeType, String orderNos, String transStatus) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (null == view) return;
        addDisposable(api.queryShopTrades("" + totalPage,
                "" + totalPageSize, merId, shopNos, payType, startTime, endTime, tradeType, orderNos, transStatus)
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        if (null == view) return;
                        view.showEmptyView();
                        if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                            String json = responseBodyResponse.body().string();
                            CommonClearEntity<TransTotalEntity> commonClearEntity =
                                    CommonClearEntity.fromJson(api.convertData(json), TransTotalEntity.class);
                            if (api.isSign(commonClearEntity.getSign())) {
                                if ("0000".equals(commonClearEntity.getBody().getResp_code())) {
                                    view.showTransactionTotal(commonClearEntity.getBody().getData());
                                    // totalPage follows the same rule as listPage: it advances
                                    // only after showTransactionTotal has received a successful
                                    // page.
                                    totalPage++;
                                } else {
                                    view.showTransactionTotalError(commonClearEntity.getBody().getResp_message());
                                }
                            } else {
                                view.showTransactionTotalError("校验失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null == view) return;
                        view.showEmptyView();
                        String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                        view.showMessage(errorMsg);
                    }
                }));
    }
}
