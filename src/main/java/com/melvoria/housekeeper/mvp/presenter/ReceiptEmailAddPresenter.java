/*
 * Registers a receipt download email in two steps. sendAuthCode asks the server to send a code to
 * the address, and addEmail then submits the address together with that code. Both calls carry the
 * logged-in merchant's number and show loading before posting. Both end the loading state on
 * failure or success and pass a NetError failure to showError. Neither reads the response body;
 * success only triggers showCodeSent or showAddSuccess.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptEmailAddActivity;

import java.util.HashMap;

import app.common.LoginSession;

public class ReceiptEmailAddPresenter extends XPresent<ReceiptEmailAddActivity> {

    /**
     * No format check happens here; the email string is posted exactly as passed.
     */
    public void sendAuthCode(String email) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        this.getV().showLoading();
        RetrofitClient.getApiService().post("merReceipt/sendMerReceiptDownloadRecordEmailAuthCode.do", RequestDataHelper.buildCommonDataNew(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // Loading ends before the try block, so an exception thrown by
                        // showCodeSent is only printed and does not leave the view in its loading
                        // state.
                        getV().onDataLoaded();
                        try {

                            //noinspection ConstantConditions
                            getV().showCodeSent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * This method does not check that authCode came from an earlier sendAuthCode call for the same
     * email; the three values are simply posted together.
     */
    public void addEmail(String email, String authCode) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        data.put("authCode", authCode);
        this.getV().showLoading();
        RetrofitClient.getApiService().post("merReceipt/addMerReceiptDownloadRecordEmail.do", RequestDataHelper.buildCommonDataNew(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // As in sendAuthCode, onDataLoaded runs first, so a failure inside
                        // showAddSuccess is printed without affecting the loading state.
                        getV().onDataLoaded();
                        try {

                            //noinspection ConstantConditions
                            getV().showAddSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
