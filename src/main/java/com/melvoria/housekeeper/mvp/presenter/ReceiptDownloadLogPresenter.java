package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptDownloadLogEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptDownloadLogActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * Every request here ends with onDataLoaded, on both the NetError path (OooO00o) and the success
 * path (onNext).
 */
public class ReceiptDownloadLogPresenter extends OooO_2<ReceiptDownloadLogActivity> {
    /**
     * Requests one page of download records for the merchant read from LoginSession at call time.
     * Page size is fixed at 10, and pageNum is sent unchanged, so the caller keeps the page count.
     */
    public void loadLogPage(int pageNum) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("pageNum", pageNum);
        data.put("pageSize", 10);
        data.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        this.OooO0o0().showLoading();
        RetrofitClient.getNetApis().post("merReceipt/queryMerReceiptDownloadRecordPage.do", RequestDataHelper.buildCommonDataNew(data))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(this.OooO0o0().OooOO0())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError e) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // Called before parsing, so the loading state ends even when the
                        // conversion below throws.
                        OooO0o0().onDataLoaded();
                        try {

                            ReceiptDownloadLogEntity logs = GsonUtils.convert(responseDatagram.getBody().getData(), ReceiptDownloadLogEntity.class);
                            //noinspection ConstantConditions
                            OooO0o0().showDownloadLogs(logs);
                            // Reached only after showDownloadLogs returns. A failure in convert or
                            // showDownloadLogs skips it.
                            OooO0o0().nextPage();
                        } catch (Exception e) {
                            // A conversion or display failure is only printed. The user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Only recordNo is sent. Unlike the page query, no merchantNo is added.
     */
    public void reDownloadReceipt(String recordNo) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("recordNo", recordNo);

        this.OooO0o0().showLoading();
        RetrofitClient.getNetApis().post("merReceiptOrder/reDownloadMerReceiptOrder.do", RequestDataHelper.buildCommonDataNew(data))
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
                        // The response body is not read, so any call to onNext counts as sent.
                        OooO0o0().onDataLoaded();
                        try {

                            //noinspection ConstantConditions
                            OooO0o0().showSendSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
