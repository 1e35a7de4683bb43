/*
 * Sends sale-record requests through ApplyApi and routes each typed result to the view.
 * loadSaleRecords calls updateApplyStatus and reads two status levels: the outer response status
 * and the status inside its data. searchSaleRecords calls queryApplyList and passes the returned
 * data straight to showSaleRecord. Both methods treat the status "0" as success, and both follow
 * the same guard order: network check, view check, showLoading, then subscribe with addDisposable.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.net.URLDecoder;

import app.error.ErrorHandler;

import app.merchant.model.ApplyApi;

import contract.SaleRecordContract;

public class SaleRecordPresenter
        extends BasePresenter<SaleRecordContract.View2>
        implements SaleRecordContract.Presenter
{
    
    /**
     * One model instance serves both the status update and the list query.
     */
    private ApplyApi model = new ApplyApi();
    
    @Override
    public void loadSaleRecords(String shopNo, String applyNo) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        // 如果view 为空，则不执行其他任何操作
        if (this.view == null) {
            return;
        }
        this.view.showLoading();
        addDisposable(model.updateApplyStatus(shopNo, applyNo)
                
                .subscribe(resp -> { // onNext
                    if (this.view == null) {
                        return;
                    }
                    // Clears loading before the result is examined, so every delivered response
                    // leaves the loading state.
                    this.view.showEmptyView();
                    
                    // The outer status "0" means the request itself succeeded; the inner data
                    // status then decides the outcome.
                    if ("0".equals(resp.getStatus())) {
                        // Only an inner status of "0" counts as success, and it is reported
                        // through showEmpty.
                        if ("0".equals(resp.getData().getStatus()))
                            this.view.showEmpty();
                        else {
                            // The messages on this path arrive URL-encoded and are decoded as
                            // UTF-8 before they are shown.
                            this.view.showSaleRecordError(URLDecoder.decode(resp.getData()
                                                                          .getMsg(), "UTF-8"));
                        }
                    }
                    else {
                        // The outer failure message is also URL-decoded as UTF-8.
                        this.view.showSaleRecordError(URLDecoder.decode(resp.getMsg(), "UTF-8"));
                    }
                    
                }, throwable -> { // onError
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    String error = ErrorHandler.getInstance()
                                               .getErrorMessage(throwable);
                    
                    this.view.showMessage(error);
                }));
    }
    
    @Override
    public void searchSaleRecords(String shopNo, String fromDate, String endDate) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (this.view == null) {
            return;
        }
        this.view.showLoading();
        addDisposable(model.queryApplyList(shopNo, fromDate, endDate)
                
                .subscribe(resp -> { // onNext
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    if ("0".equals(resp.getStatus())) {
                        // On status "0" the data is handed over as returned, with no further
                        // checks.
                        this.view.showSaleRecord(resp.getData());
                    }
                    else {
                        // Unlike loadSaleRecords, this message is shown without URL decoding.
                        this.view.showSaleRecordError(resp.getMsg());
                    }
                }, throwable -> { // onError
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    // Request failures are turned into text by ErrorHandler and shown through
                    // showMessage.
                    String error = ErrorHandler.getInstance()
                                               .getErrorMessage(throwable);
                    this.view.showMessage(error);
                }));
    }
}
