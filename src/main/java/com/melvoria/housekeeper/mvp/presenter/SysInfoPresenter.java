/*
 * Fetches store page data and store notice lists from ShopPageApi and hands them to a
 * SysInfoContract.View2. Both methods follow the same path: check the network, check the attached
 * view, subscribe to a model request, read the raw body, decode it with model.convertData, parse
 * it into a CommonClearEntity, check its sign with model.isSign, then branch on resp_code "0000".
 * The view is checked again inside each callback, so a reply or error that arrives with no view
 * attached is dropped. checkSysInfo repackages notice rows into a SysInfoEntity.DataBean so that
 * both methods end in the same showSysInfo call.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.AdminNoticeEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorHandler;

import app.merchant.model.ShopPageApi;

import contract.SysInfoContract;

public class SysInfoPresenter extends BasePresenter<SysInfoContract.View2> implements SysInfoContract.Presenter {
    /**
     * One ShopPageApi instance both issues the requests and decodes and verifies the replies
     * through convertData and isSign.
     */
    private ShopPageApi model = new ShopPageApi();
    @Override
    public void loadSysInfo(String storeNo,String loginName,String userType) {
        // With no network the method only shows a toast and returns; the view gets no failure
        // callback, so whatever it shows stays as it was.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null){
            return;
        }
        addDisposable(model.queryShopPage(storeNo,loginName,userType)
                .subscribe(r->{
                    if (view == null){
                        return;
                    }
                    // An unsuccessful HTTP status, a null body or a null parse result falls
                    // through silently, and the view gets no call at all.
                    if (r.isSuccessful()){
                        if (r.body() != null){
                            // ResponseBody.string() consumes the body, so it is read once and kept
                            // in body for decoding.
                            String body = r.body().string();
                            CommonClearEntity<SysInfoEntity> convertData = CommonClearEntity.fromJson(model.convertData(body),SysInfoEntity.class);
                            if (convertData != null) {
                                String sign = convertData.getSign();
                                // When the sign fails isSign, the view gets a verification-failure
                                // message and the body fields are not read.
                                boolean isSin = model.isSign(sign);
                                if (isSin) {
                                    String respCode = convertData.getBody().getResp_code();
                                    // Only resp_code "0000" shows data. Any other code, including
                                    // null, sends the server's resp_message to showSysInfoFailure.
                                    if ("0000".equals(respCode)) {
                                        SysInfoEntity data = convertData.getBody();
                                        view.showSysInfo(data.getData());
                                    } else {
                                        String message1 = convertData.getBody().getResp_message();
                                        view.showSysInfoFailure(message1);
                                    }
                                } else {
                                    view.showSysInfoFailure("验证失败");
                                }
                            }
                        }
                    }
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    // Errors first switch the view to its empty state, then show the text that
                    // ErrorHandler maps from the throwable.
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));
    }

    @Override
    public void checkSysInfo(String storeNo, String shopId) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null){
            return;
        }
        // This is the same flow as loadSysInfo, but it calls queryShopList with storeNo and shopId
        // and parses the reply as AdminNoticeEntity.
        addDisposable(model.queryShopList(storeNo,shopId)
                .subscribe(r->{
                    if (view == null){
                        return;
                    }
                    if (r.isSuccessful()){
                        if (r.body() != null){
                            String body = r.body().string();
                            CommonClearEntity<AdminNoticeEntity> convertData = CommonClearEntity.fromJson(model.convertData(body),AdminNoticeEntity.class);
                            if (convertData != null) {
                                String sign = convertData.getSign();
                                boolean isSin = model.isSign(sign);
                                if (isSin) {
                                    String respCode = convertData.getBody().getResp_code();
                                    if ("0000".equals(respCode)) {
                                        // notices are shown through the system info view
                                        SysInfoEntity.DataBean data = new SysInfoEntity.DataBean();
                                        ArrayList<SysInfoEntity.DataBean.SecordListBean> rows = new ArrayList<SysInfoEntity.DataBean.SecordListBean>();
                                        SysInfoEntity.DataBean.SecordListBean row = new SysInfoEntity.DataBean.SecordListBean();
                                        // The notice reply's dataList is copied into a list the
                                        // presenter builds, and that list becomes the secordList
                                        // passed to showSysInfo.
                                        rows.addAll(convertData.getBody().getData().getDataList());
                                        // totalCount arrives as a string and is parsed to an int,
                                        // so "12" becomes 12. A non-numeric value throws
                                        // NumberFormatException inside this handler.
                                        data.setTotalCount(Integer.parseInt(convertData.getBody().getData().getTotalCount()));
                                        data.setSecordList(rows);
                                        view.showSysInfo(data);
                                    } else {
                                        String message1 = convertData.getBody().getResp_message();
                                        view.showSysInfoFailure(message1);
                                    }
                                } else {
                                    view.showSysInfoFailure("验证失败");
                                }
                            }
                        }
                    }
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));
    }

}
