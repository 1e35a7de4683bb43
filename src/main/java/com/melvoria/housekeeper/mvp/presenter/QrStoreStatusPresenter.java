/*
 * Loads the time slots for the store saved under QR_STORE_ID and saves store changes, for
 * QrStoreStatusActivity. loadAllTimeSlots posts the store id and the session merchant number,
 * turns the data field into a list of TimeAddBea and passes it to showTimeList. modifyStore posts
 * a caller-built map to the same wop/store/modify endpoint that QrStoreEditPresenter uses, then
 * calls onModifySuccess. Both methods show showLoading4, hide it in each callback and bind the
 * request to the view's lifecycle.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.TimeAddBea;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrStoreStatusActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.LoginSession;

public class QrStoreStatusPresenter extends XPresent<QrStoreStatusActivity> {

    public void loadAllTimeSlots() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The store id comes from SPUtils and the merchant number from the login session, so
        // neither is passed in by the caller.
        hashMap.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));
        hashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("wop/store/selAllTimeByMerchantNo", RequestDataHelper.buildCommonDataNew(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        QrStoreStatusPresenter.this.getV().hideLoading();
                        QrStoreStatusPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        QrStoreStatusPresenter.this.getV().hideLoading();
                        try {
                            // The data field is round-tripped through JSON so that parseArrayList
                            // can build typed TimeAddBea items. Any exception while parsing or
                            // inside showTimeList prints the trace and shows the toast instead of
                            // a list.
                            List<TimeAddBea> list = GsonUtils.parseArrayList(GsonUtils.toJson2(result.getBody().getData()), TimeAddBea.class);
                            QrStoreStatusPresenter.this.getV().showTimeList(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * The map is sent unchanged through buildCommonDataNew, so the caller must supply every field
     * the update carries.
     */
    public void modifyStore(Map<String, Object> hashMap) {
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("wop/store/modify", RequestDataHelper.buildCommonDataNew(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        QrStoreStatusPresenter.this.getV().hideLoading();
                        QrStoreStatusPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        QrStoreStatusPresenter.this.getV().hideLoading();
                        try {
                            // The response body is not inspected; reaching onNext is treated as a
                            // successful update.
                            QrStoreStatusPresenter.this.getV().onModifySuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
