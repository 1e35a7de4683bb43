/*
 * Loads a paged list of merchant notices and marks single notices as read, reporting each result
 * to SetltleBugNoticeActivity. Both methods show loading and post through the shared Retrofit
 * service with the API transformer, scheduler and lifecycle binding applied. They clear loading
 * before handling either success or failure. An exception in a success handler shows only a
 * system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.DeviceNoticeBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.servercenter.SetltleBugNoticeActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * 告警消息列表
 **/
public class SetltleBugNoticePresenter  extends XPresent<SetltleBugNoticeActivity> {
    /**
     * 告警消息
     */
    public void loadNoticeList(String merchantNo, String pageNum) {
        getV().showLoading();
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("merchantNo", merchantNo);
        mapData.put("pageNum", pageNum);
        // Page size is fixed at "10" and noticeType at 2, so callers choose only the merchant and
        // the page, which is passed through as a string.
        mapData.put("pageSize", "10");
        mapData.put("noticeType", 2);
        // shopCode is added only when the logged-in user's shop code is non-empty, so a null or
        // empty code is left out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(LoginSession.getLoginData().getShopCode())) {
            mapData.put("shopCode", LoginSession.getLoginData().getShopCode());
        }
        getV().showLoading();
        // This request uses buildCommonDataNew with an Object-valued map, while markNoticeRead
        // uses buildCommonData with a String map; the integer noticeType could not be stored in a
        // String-valued map.
        RetrofitClient.getApiService().post("mer/notice/getMerNoticeList.do", RequestDataHelper.buildCommonDataNew(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            DeviceNoticeBean infoEntity = GsonUtils.convert(data.getBody().getData(), DeviceNoticeBean.class);
                            // nextPage is called only after onNoticesLoaded returns; if conversion
                            // throws, both calls are skipped.
                            getV().onNoticesLoaded(infoEntity);
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 标记已读
     */
    public void markNoticeRead(String id,final int pos) {
        getV().showLoading();
        HashMap<String, String> mapData = new HashMap<>();
        // Only the notice id is sent; pos never reaches the server and is kept for the success
        // callback.
        mapData.put("id", id);
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/notice/modMerNoticeReadFlag.do", RequestDataHelper.buildCommonData(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            // markAsRead receives pos as captured when the request was made, since
                            // the response arrives later on the subscriber.
                            getV().markAsRead(pos);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
