package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptSetActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

public class ReceiptSetPresenter extends OooO_2<ReceiptSetActivity> {
    /**
     * Sends only id and status, with no merchantNo. Both are final so the success callback can
     * pass the requested values to postStatusChange, not values read from the response.
     */
    public void updateStatus(final int id, final int status) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("status", status);

        this.OooO0o0().showLoading();
        RetrofitClient.getNetApis().post("merReceipt/updateMerReceipt.do", RequestDataHelper.buildCommonDataNew(data))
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
                        // Ends the loading state before postStatusChange, so an exception there
                        // still clears it.
                        OooO0o0().onDataLoaded();
                        try {

                            //noinspection ConstantConditions
                            OooO0o0().postStatusChange(id, status);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception from postStatusChange is caught here and shown as
                            // str_err_system.
                            ToastHelper.showShortRes(R.string.str_err_system);
                        }
                    }
                });

    }
}
