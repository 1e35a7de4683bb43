package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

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

/**
 * Lists merchant notices page by page and marks single notices as read.
 */
public class DeviceNoticePresenter extends OooO_2<DeviceNoticeActivity> {

    /**
     * merchantNo comes from the caller, while shopCode is taken from the login session.
     */
    public void loadNoticeList(String merchantNo, String pageNum) {
        OooO0o0().showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo", merchantNo);
        params.put("pageNum", pageNum);
        params.put("pageSize", "10");
        // shopCode is added only when the session holds a non-empty one. Otherwise the key is left
        // out of the request entirely.
        if (!TextUtils.isEmpty(LoginSession.getLoginData().getShopCode())) {
            params.put("shopCode", LoginSession.getLoginData().getShopCode());
        }

        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("mer/notice/getMerNoticeList.do", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().hideLoading();
                        OooO0o0().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        OooO0o0().hideLoading();
                        try {
                            // The notice page sits under getBody().getData(). nextPage follows
                            // only a successful conversion and display.
                            DeviceNoticeBean deviceNoticeBean = GsonUtils.convert(responseDatagram.getBody().getData(), DeviceNoticeBean.class);
                            OooO0o0().onNoticesLoaded(deviceNoticeBean);
                            OooO0o0().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * pos is not sent to the server. It only tells markAsRead which row to update once the reply
     * arrives.
     */
    public void markNoticeRead(String id, int pos) {
        OooO0o0().showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);

        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("mer/notice/modMerNoticeReadFlag.do", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().hideLoading();
                        OooO0o0().showError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        OooO0o0().hideLoading();
                        try {
                            // The row is updated only after a reply. On an error it stays as it
                            // was.
                            OooO0o0().markAsRead(pos);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
