/*
 * Lists, links and unlinks extension devices for a master device through three mer/ endpoints.
 * Each method shows loading, posts a string map through buildCommonData and binds the request to
 * the screen's lifecycle. Both callbacks call onDataLoaded before anything else, so loading ends
 * on success and on failure. The link and unlink calls take a list position that is not sent to
 * the server and hand it back in onRelateSuccess or onUnrelateSuccess, so the screen knows which
 * row the result belongs to.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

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
 * Presenter for linking extension devices to a master device; each result is passed to getV().
 */
public class RelevanceXPosPresenter extends XPresent<RelevanceXPosActivity> {

    /**
     * Sends masterSn and shop_id; on success the body is converted to XPosRelateDeviceList and its
     * data passed to showDevices, after which nextPage is called.
     */
    public void queryPosTickets(String masterSn, String shopId) {
        getV().showLoading4();
        HashMap<String, String> data = new HashMap<>();
        data.put("masterSn", masterSn);
        data.put("shop_id", shopId);
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/device/getPosTicket.do", RequestDataHelper.buildCommonData(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().onDataLoaded();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().onDataLoaded();
                        try {
                            // If conversion fails or showDevices or nextPage throws, only a
                            // system-error toast is shown and the exception is not printed.
                            XPosRelateDeviceList devices = GsonUtils.convert(responseBean.getBody(), XPosRelateDeviceList.class);
                            getV().showDevices(devices.getData());
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Links extendSn to masterSn; position is captured by the anonymous subscriber and returned
     * unchanged to onRelateSuccess on success.
     */
    public void addPosTicket(String masterSn, String extendSn, final int position) {
        getV().showLoading4();
        HashMap<String, String> data = new HashMap<>();
        data.put("masterSn", masterSn);
        data.put("extendSn", extendSn);
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/device/addPosTicket.do", RequestDataHelper.buildCommonData(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().onDataLoaded();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().onDataLoaded();
                        try {
                            // Only position is reported; the response body is not read, so any
                            // data the server returns is ignored here.
                            getV().onRelateSuccess(position);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Only extendSn is sent, with no masterSn, and position is returned unchanged to
     * onUnrelateSuccess when the call succeeds.
     */
    public void deletePosTicket(String extendSn, final int position) {
        getV().showLoading4();
        HashMap<String, String> data = new HashMap<>();
        data.put("extendSn", extendSn);
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/device/delPosTicket.do", RequestDataHelper.buildCommonData(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().onDataLoaded();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().onDataLoaded();
                        try {

                            // A failed request reaches onFail instead, so onUnrelateSuccess runs
                            // only after the server accepts the delete.
                            getV().onUnrelateSuccess(position);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
