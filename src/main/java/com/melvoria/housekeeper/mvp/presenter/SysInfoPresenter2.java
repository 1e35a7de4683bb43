/*
 * Pages through platform notices and merchant trade notices, and marks a notice as read, for
 * SysInfoActivity. The two list loaders send the page number with a fixed page size of 10, plus
 * the session shop code when it is not empty. Each converts the whole response body to an entity,
 * passes its rows and total to the view, then calls nextPage. markNoticeRead posts the notice id
 * with noticeType 3 and, once a response arrives, opens the detail at the given list position. In
 * every method each callback hides the loading dialog, and a NetError goes to showError.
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
import com.melvoria.housekeeper.mvp.model.entities.SysInNoticeEntity;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.servercenter.SysInfoActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

public class SysInfoPresenter2 extends XPresent<SysInfoActivity> {

    /**
     * page is put unchanged as pageNum, so the caller owns the page counter and its starting
     * value.
     */
    public void loadPlatformNotice(String page) {
        getV().showLoading4();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", "10");
        // TextUtils.isEmpty also covers null, so a missing shop code simply leaves shopCode out of
        // the request.
        if (!TextUtils.isEmpty(LoginSession.getLoginData().getShopCode())) {
            map.put("shopCode", LoginSession.getLoginData().getShopCode());
        }

        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/index/getPlatformNotice.do", RequestDataHelper.buildCommonData(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        SysInfoPresenter2.this.getV().hideLoading();
                        SysInfoPresenter2.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        SysInfoPresenter2.this.getV().hideLoading();
                        try {
                            // Unlike the QR presenters, the whole body is converted rather than
                            // its data field. The list comes from getSecordList and the count from
                            // getTotalCount.
                            SysInfoEntity entity = GsonUtils.convert(result.getBody(), SysInfoEntity.class);
                            SysInfoPresenter2.this.getV().showInfoList(entity.getData().getSecordList(), entity.getData().getTotalCount());
                            // nextPage runs only after showInfoList succeeds. A conversion failure
                            // skips both calls and shows the toast without printing a trace.
                            SysInfoPresenter2.this.getV().nextPage();

                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Here merchantNo is supplied by the caller, while shopCode still comes from the session.
     */
    public void loadMerTradeNotice(String merchantNo, String page) {
        getV().showLoading4();
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("pageNum", page);
        map.put("pageSize", "10");
        if (!TextUtils.isEmpty(LoginSession.getLoginData().getShopCode())) {
            map.put("shopCode", LoginSession.getLoginData().getShopCode());
        }
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/index/getMerTradeNotice.do", RequestDataHelper.buildCommonData(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        SysInfoPresenter2.this.getV().hideLoading();
                        SysInfoPresenter2.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        SysInfoPresenter2.this.getV().hideLoading();
                        try {
                            // The trade-notice entity exposes getRows and getTotal, in place of
                            // the platform notice's getSecordList and getTotalCount.
                            SysInNoticeEntity entity = GsonUtils.convert(result.getBody(), SysInNoticeEntity.class);
                            SysInfoPresenter2.this.getV().showNoticeList(entity.getData().getRows(), entity.getData().getTotal());
                            SysInfoPresenter2.this.getV().nextPage();

                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * position is never sent to the server. The callback keeps it and hands it back to openDetail.
     */
    public void markNoticeRead(String id, int position) {

        getV().showLoading4();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // noticeType is fixed at 3 and sent as an integer. This method builds its body with
        // buildCommonDataNew, while the two loaders use buildCommonData.
        map.put("noticeType", 3);

        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/notice/modMerNoticeReadFlag.do", RequestDataHelper.buildCommonDataNew(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        SysInfoPresenter2.this.getV().hideLoading();
                        SysInfoPresenter2.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        SysInfoPresenter2.this.getV().hideLoading();
                        try {
                            // The detail opens only after a response arrives. On a NetError,
                            // showError runs and no detail opens.
                            SysInfoPresenter2.this.getV().openDetail(position);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


}
