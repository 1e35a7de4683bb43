package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptEmailAddActivity;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * Adding a receipt e-mail takes two requests. sendAuthCode asks for a code, and addEmail submits
 * that code with the address.
 */
public class ReceiptEmailAddPresenter extends OooO_2<ReceiptEmailAddActivity> {

    /**
     * Sends only email and merchantNo. The response body is ignored, and any successful onNext
     * calls showCodeSent.
     */
    public void sendAuthCode(String email) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        this.OooO0o0().showLoading();
        RetrofitClient.getNetApis().post("merReceipt/sendMerReceiptDownloadRecordEmailAuthCode.do", RequestDataHelper.buildCommonDataNew(data))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(this.OooO0o0().OooOO0())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // Runs before showCodeSent, so the loading state ends even if that call
                        // throws.
                        OooO0o0().onDataLoaded();
                        try {

                            //noinspection ConstantConditions
                            OooO0o0().showCodeSent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Uses the same email and merchantNo keys as sendAuthCode, plus authCode.
     */
    public void addEmail(String email, String authCode) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        data.put("authCode", authCode);
        this.OooO0o0().showLoading();
        RetrofitClient.getNetApis().post("merReceipt/addMerReceiptDownloadRecordEmail.do", RequestDataHelper.buildCommonDataNew(data))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(this.OooO0o0().OooOO0())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // Success is judged only by reaching onNext. Nothing in the body is
                        // checked before showAddSuccess.
                        OooO0o0().onDataLoaded();
                        try {

                            //noinspection ConstantConditions
                            OooO0o0().showAddSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
