/*
 * Pages through merchant notices for DeviceNoticeActivity and marks single notices as read.
 * loadNoticeList asks for one page of notices, scoped to the logged-in shop when that login has a
 * shop code. It passes the parsed DeviceNoticeBean to onNoticesLoaded and then calls nextPage on
 * the activity. markNoticeRead sends a notice id to the server and, once the response arrives,
 * tells the activity which list position to mark. Both methods bind the request to the activity's
 * lifecycle and turn exceptions in response handling into a system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.DeviceNoticeBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.servercenter.DeviceNoticeActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

public class DeviceNoticePresenter extends XPresent<DeviceNoticeActivity> {

    /**
     * merchantNo and pageNum are passed through unchanged as strings. pageSize is fixed at "10"
     * for every call, so the caller chooses only which page to request.
     */
    public void loadNoticeList(String merchantNo, String pageNum) {
        getV().showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo", merchantNo);
        params.put("pageNum", pageNum);
        params.put("pageSize", "10");
        // The shopCode key is added only when the login data holds a non-empty shop code.
        // Otherwise it is left out, and the request carries just merchantNo, pageNum and pageSize.
        if (!TextUtils.isEmpty(LoginSession.getLoginData().getShopCode())) {
            params.put("shopCode", LoginSession.getLoginData().getShopCode());
        }

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/notice/getMerNoticeList.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {
                            // The notice data is read from getBody().getData() and converted into
                            // DeviceNoticeBean.
                            DeviceNoticeBean deviceNoticeBean = GsonUtils.convert(responseDatagram.getBody().getData(), DeviceNoticeBean.class);
                            // onNoticesLoaded runs before nextPage. If onNoticesLoaded or the
                            // conversion throws, nextPage is skipped and the toast is shown
                            // instead.
                            getV().onNoticesLoaded(deviceNoticeBean);
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Only the id is sent to the server. pos is captured by the subscriber and handed back to
     * markAsRead, so it refers to the list as it stood when the call was made.
     */
    public void markNoticeRead(String id, int pos) {
        getV().showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/notice/modMerNoticeReadFlag.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {
                            // The row is marked only after a response reaches onNext. A failed
                            // request leaves the row unchanged and goes to showError instead.
                            getV().markAsRead(pos);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
