/*
 * Lists the merchant's registered receipt download email addresses one page at a time, and deletes
 * one address on request. Each call posts a map that holds the logged-in merchant's number plus
 * its own fields, passed through buildCommonDataNew. The request then goes through the API
 * transformer, the scheduler and the lifecycle binding. Every response ends the loading state
 * first. A listing success is converted to ReceiptEmailBean and shown, while a delete success just
 * echoes the address back to the view.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptEmailBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptEmailActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

public class ReceiptEmailPresenter extends XPresent<ReceiptEmailActivity> {
    /**
     * Page size is fixed at 10 and pageNum is sent unchanged, so the caller decides which page is
     * requested.
     */
    public void loadEmailPage(int pageNum) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("pageNum", pageNum);
        data.put("pageSize", 10);
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        this.getV().showLoading();
        RetrofitClient.getApiService().post("merReceipt/queryMerReceiptDownloadEmailRecordPage.do", RequestDataHelper.buildCommonDataNew(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().onDataLoaded();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().onDataLoaded();
                        try {

                            // The data is converted with GsonUtils to ReceiptEmailBean. An
                            // exception here skips both showEmails and nextPage and is only
                            // printed.
                            ReceiptEmailBean emails = GsonUtils.convert(responseDatagram.getBody().getData(), ReceiptEmailBean.class);
                            //noinspection ConstantConditions
                            getV().showEmails(emails);
                            getV().nextPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * email is final because the success callback passes it to onEmailDeleted, so the view learns
     * which address was removed without parsing the response.
     */
    public void deleteEmail(final String email) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        this.getV().showLoading();
        RetrofitClient.getApiService().post("merReceipt/delMerReceiptDownloadRecordEmail.do", RequestDataHelper.buildCommonDataNew(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().onDataLoaded();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // The response body is not read; any successful reply counts as a
                        // completed delete.
                        getV().onDataLoaded();
                        try {

                            //noinspection ConstantConditions
                            getV().onEmailDeleted(email);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
