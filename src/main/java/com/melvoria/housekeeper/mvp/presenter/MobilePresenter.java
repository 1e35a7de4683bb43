/*
 * Loads merchant detail and contact data for a MerchantDetailContract.View2 through a
 * MerchantQueryModel. Each method checks the network and the attached view, then subscribes to a
 * model query keyed by an id. Replies are parsed straight from the raw text with
 * GsonUtils.fromJson2; unlike the other presenters here, there is no convertData step and no sign
 * check. The entity's isSuc result decides between passing its data to the view and showing its
 * message. Neither method calls showLoading before the request, but both call showEmptyView when a
 * reply or error arrives.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.ContactsEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerDetailEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.MerchantQueryModel;

import contract.MerchantDetailContract;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class MobilePresenter extends BasePresenter<MerchantDetailContract.View2>
        implements MerchantDetailContract.Presenter {

    /**
     * Shared by both methods; each request goes out through this one instance.
     */
    private MerchantQueryModel mobileService = new MerchantQueryModel();

    @Override
    public void loadDetail(String id) {
        // The network test comes first and shows a toast; the method returns before any view call
        // or request.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        // The id goes unchanged to queryMerchant, and the subscription is kept through
        // addDisposable.
        addDisposable(mobileService.queryMerchant(id)
                .subscribe(
                        (Response<ResponseBody> response) -> {
                            // The callback runs later, so the view is checked again in case it was
                            // cleared meanwhile.
                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            // A failed status or null body ends the callback after showEmptyView,
                            // with no message shown.
                            if (response.isSuccessful() && response.body() != null) {
                                String responseData = response.body().string();
                                MerDetailEntity data =
                                        GsonUtils.fromJson2(responseData, MerDetailEntity.class);
                                // Success is decided by the entity's own isSuc flag, not by
                                // comparing a "0000" code.
                                if (data.isSuc()) {
                                    view.showDetail(data.getData());
                                } else {
                                    view.showError(data.getMsg());
                                }
                            }
                        },
                        (Throwable e) -> {

                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            // Request failures are turned into text by ErrorHandler and shown with
                            // showMessage, while server-side failures use showError.
                            String message = ErrorHandler.getInstance().getErrorMessage(e);

                            view.showMessage(message);
                        })
        );
    }

    @Override
    public void loadContacts(String id) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        // Contacts come from queryMerchantDetail with the same id, and the reply is parsed as
        // ContactsEntity.
        addDisposable(mobileService.queryMerchantDetail(id)
                .subscribe(
                        (Response<ResponseBody> response) -> {
                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            if (response.isSuccessful() && response.body() != null) {
                                String responseData = response.body().string();
                                ContactsEntity data =
                                        GsonUtils.fromJson2(responseData, ContactsEntity.class);
                                if (data.isSuc()) {
                                    // On success the entity's data is passed unchanged to
                                    // showContacts.
                                    view.showContacts(data.getData());
                                } else {
                                    view.showError(data.getMsg());
                                }
                            }
                        },
                        (Throwable e) -> {

                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            String message = ErrorHandler.getInstance().getErrorMessage(e);

                            view.showMessage(message);
                        })
        );
    }

}
