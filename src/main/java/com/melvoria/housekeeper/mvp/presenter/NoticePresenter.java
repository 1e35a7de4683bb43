/*
 * Loads the newest notice for NoticeActivity from one of two sources: the merchant's trade notices
 * or the platform notices. Each method builds a request for page 1 with page size 1 and wraps it
 * with RequestDataHelper.buildCommonData. It then posts the request through RetrofitClient and
 * subscribes on the XApi scheduler, bound to the view's lifecycle. Failures reach the view's
 * onError, and a reply that cannot be parsed or shown ends as a short system-error toast. The two
 * methods share no state and can be called in either order.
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
import com.melvoria.housekeeper.mvp.model.entities.SysInNoticeEntity;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.NoticeActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

public class NoticePresenter
        extends XPresent<NoticeActivity> {

    /**
     * Requests page 1 with a page size of 1, so only a single merchant notice row is asked for;
     * merchantNo is sent as given under the key merchantNo.
     */
    public void loadMerchantNotices(String merchantNo) {
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo",merchantNo);
        params.put("pageNum", "1");
        params.put("pageSize", "1");
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("mer/index/getMerTradeNotice.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(
                        new ApiSubscriber<ResponseDatagram>() {
                            @Override
                            protected void onFail(NetError e) {
                                getV().hideLoading();
                                getV().onError(e);
                            }

                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                getV().hideLoading();
                                try{
                                    // The whole body is converted and the rows are read from its
                                    // data part; a null body, entity or data object throws
                                    // NullPointerException and lands in the catch, so
                                    // showDeviceNotice is skipped.
                                    SysInNoticeEntity deviceNotice= GsonUtils.convert(responseDatagram.getBody(),SysInNoticeEntity.class);
                                    getV().showDeviceNotice(deviceNotice.getData().getRows());
                                }catch (Exception e){
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }

    /**
     * Uses the same one-row paging as the merchant request but sends no merchant number, only the
     * page fields plus what buildCommonData adds.
     */
    public void loadPlatformNotices(){
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "1");
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("mer/index/getPlatformNoticeNew.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(
                        new ApiSubscriber<ResponseDatagram>() {
                            @Override
                            protected void onFail(NetError e) {
                                getV().hideLoading();
                                getV().onError(e);
                            }

                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                getV().hideLoading();
                                try{
                                    // Unlike the merchant request, only the body's data part is
                                    // converted, straight into SysInfoBean, and it is passed whole
                                    // to showSysInfo rather than as a row list.
                                    SysInfoBean deviceNotice= GsonUtils.convert(responseDatagram.getBody().getData(),SysInfoBean.class);
                                    getV().showSysInfo(deviceNotice);
                                }catch (Exception e){
                                    // Parse or view errors surface only as this toast; the loading
                                    // indicator has already been hidden above.
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }
}
