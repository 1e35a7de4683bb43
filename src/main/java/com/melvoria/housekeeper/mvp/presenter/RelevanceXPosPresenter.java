package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.XPosRelateDeviceList;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.RelevanceXPosActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

/**
 * Presenter for linking extension devices to a master device; each result is passed to OooO0o0().
 */
public class RelevanceXPosPresenter extends OooO_2<RelevanceXPosActivity> {

    public void queryPosTickets(String masterSn, String shopId) {
        OooO0o0().o000O();
        HashMap<String, String> data = new HashMap<>();
        data.put("masterSn", masterSn);
        // Keys mix camelCase and snake_case per endpoint (masterSn, shop_id), so keep each
        // spelling as it is.
        data.put("shop_id", shopId);
        OooO0o0().o000O();
        RetrofitClient.getApiService().request("mer/device/getPosTicket.do", RequestDataHelper.buildCommonData(data))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError e) {
                        // onDataLoaded runs before the error or the data is shown, on both paths.
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        OooO0o0().onDataLoaded();
                        try {
                            XPosRelateDeviceList devices = GsonUtils.convert(responseBean.getBody(), XPosRelateDeviceList.class);
                            // nextPage follows showDevices on every response that converts. A body
                            // that fails to convert skips both calls and shows the system-error
                            // toast.
                            OooO0o0().showDevices(devices.getData());
                            OooO0o0().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * position is never sent to the server; it is handed back to onRelateSuccess so the caller can
     * update that row.
     */
    public void addPosTicket(String masterSn, String extendSn, final int position) {
        OooO0o0().o000O();
        HashMap<String, String> data = new HashMap<>();
        data.put("masterSn", masterSn);
        data.put("extendSn", extendSn);
        OooO0o0().o000O();
        RetrofitClient.getApiService().request("mer/device/addPosTicket.do", RequestDataHelper.buildCommonData(data))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError e) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        OooO0o0().onDataLoaded();
                        try {
                            OooO0o0().onRelateSuccess(position);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Only extendSn is sent to remove the link. position is returned unchanged to
     * onUnrelateSuccess.
     */
    public void deletePosTicket(String extendSn, final int position) {
        OooO0o0().o000O();
        HashMap<String, String> data = new HashMap<>();
        data.put("extendSn", extendSn);
        OooO0o0().o000O();
        RetrofitClient.getApiService().request("mer/device/delPosTicket.do", RequestDataHelper.buildCommonData(data))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError e) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        OooO0o0().onDataLoaded();
                        try {

                            OooO0o0().onUnrelateSuccess(position);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
