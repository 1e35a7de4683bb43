/*
 * Loads agreement text, version info and platform agreements through AgreementModel for a
 * VersionContract view. Each method subscribes to a model query, calls showEmptyView when the
 * reply or error arrives, then parses the body with GsonUtils and routes the result to a view
 * method. submitVersionCheck makes no request when agreementType is "1". Errors on every path are
 * shown through the message from ErrorHandler.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.AgreementVersionEntity;
import com.melvoria.housekeeper.mvp.model.entities.VersionInfoEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.AgreementModel;

import contract.VersionContract;

public class VersionInfoPresenter extends BasePresenter<VersionContract.View2> implements VersionContract.Presenter {
    private AgreementModel model = new AgreementModel();
    @Override
    public void loadAgreement(String sellinType) {
        // Here the view is checked before the network, so the offline branch can also call
        // showEmptyView. loadVersionInfo, by contrast, only shows a toast when offline.
        if (view == null){
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            view.showEmptyView();
            return;
        }

        addDisposable(model.queryAgreement(sellinType)
                .subscribe(r->{
                    // showEmptyView runs before the HTTP status is examined, so any reply that
                    // arrives while a view is attached ends the loading state even when nothing
                    // else is shown.
                    if (view != null) {
                        view.showEmptyView();
                    }else {
                        return;
                    }
                    if (r.isSuccessful()){
                        if (r.body() == null){
                            return;
                        }view.showAgreementContent("");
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

    @Override
    public void loadVersionInfo(String storeNo, String versionType) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null){
            return;
        }
        // showLoading here pairs with the showEmptyView call in both callbacks.
        view.showLoading();
        addDisposable(model.queryMerchantAgreement(storeNo,versionType)
                .subscribe(r->{
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    if (r.isSuccessful()){
                        if (r.body() == null){
                            return;
                        }
                         String body = r.body().string();
                         // getData() is called directly on the parse result. A reply without data
                         // yields null, and then nothing is shown.
                         VersionInfoEntity.DataBean data = GsonUtils.fromJson2(body,VersionInfoEntity.class).getData();
                         if (data != null) {
                             view.showVersionInfo(data);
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

    @Override
    public void submitVersionCheck(String merchant, String platform, String agreementType) {
        // Agreement type "1" returns immediately with showAgreement(null), before the view and
        // network checks, so no request is made for that type.
        if (TextUtils.equals(agreementType, "1")){
            view.showAgreement(null);
            return;
        }
        if (view == null){
            return;
        }
       if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            view.showEmptyView();
            return;
       }
       addDisposable(model.queryAgreementByPlatform(merchant,platform,agreementType)
                .subscribe(r->{
                    if (view != null) {
                        view.showEmptyView();
                    }else {
                        return;
                    }
                    if (r.isSuccessful()){
                        if (r.body() == null){
                            return;
                        }
                        String body = r.body().string();
                        AgreementVersionEntity aggrement = GsonUtils.fromJson2(body,AgreementVersionEntity.class);
                        // On success the requested agreementType is written into the returned data
                        // before it is displayed. On failure the server's msg is shown as the
                        // agreement title.
                        if(aggrement.isSuc()){
                            AgreementVersionEntity.DataBean data = aggrement.getData();
                            data.setAgreementType(agreementType);
                            view.showAgreement(aggrement.getData());
                        }else {
                            view.showAgreementTitle(aggrement.getMsg());
                        }
                    }
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    // Errors switch the view to its empty state and show the message from
                    // ErrorHandler.
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));
    }
}
